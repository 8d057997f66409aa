/*
 * Declares the bridge between a hybrid web page and the app. Methods marked @JavascriptInterface
 * can be called from page script, and most take the name of a script callback. onPayResult,
 * onContractResult and onLoginResult lack the annotation, so only native code can call them to
 * report outcomes back to the page.
 */
package com.velralio.taoflight.web.interfaces;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public interface HyBridJsInteraction {

    /**
     * 支付(失败或成功的回调在onPayResult中)
     */
    @JavascriptInterface
    public void pay(String orderNum, String toPayAmounts);

    /**
     * 账户登录
     */

    @JavascriptInterface
    public void accountLogin(String callBack);

    /**
     * 账户登录
     */

    @JavascriptInterface
    public void accountLogin(String callback, String params);

    /**
     * 获取定位地址
     */

    @JavascriptInterface
    public void locationGet(String callBack);

    /**
     * 获取账户信息
     */

    @JavascriptInterface
    public void accountGet(String callBack);

    /**
     * 关闭H5页面
     */

    @JavascriptInterface
    public void closeH5Page(String callBack);

    @JavascriptInterface
    public void getTelephone(String callBack);

    /**
     * params carries a JSON description of the native page to open; callback names the script
     * function that receives an error result.
     */
    @JavascriptInterface
    public void appPage(String callback, String params);

    /**
     * 开始调用支付返回支付成功的状态
     */
    void onPayResult(boolean success);

    /**
     * 从外部页面回来用来刷新状态
     */

    void onContractResult(Intent data);

    /**
     * 登录返回刷新页面回调
     */

    void onLoginResult();

}
