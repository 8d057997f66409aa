/*
 * Gives a web page the app-side page details: a new WebViewData is wrapped in WebViewParams and
 * serialised to a JSON string with fastjson.
 */
package com.velralio.android.tracelessdot;

import com.alibaba.fastjson.JSON;
import com.velralio.android.tracelessdot.entity.webview.WebViewData;
import com.velralio.android.tracelessdot.entity.webview.WebViewParams;

/**
 * 提供webview所需的app侧页面信息
 */

public class SaviorUtils {

    /**
     * 获取webview页面的参数信息
     *
     * @return
     */
    public static String getWebViewParams() {
        WebViewData data = new WebViewData();
        WebViewParams webViewParams = new WebViewParams(data);
        return JSON.toJSONString(webViewParams);
    }
}
