/*
 * Wraps the WeChat open SDK. Each call builds a fresh IWXAPI through WXAPIFactory with an app id,
 * then registers the app, opens WeChat, checks its supported API level, or dispatches an incoming
 * Intent to an event handler. The app id is the instance's wxAppId when a Builder set it;
 * otherwise it is the static initializeWxAppId, which starts as ElongShareConstants.APP_ID and can
 * be replaced by initialize. The singleton from getInstance never gets a wxAppId, so it always
 * uses the static id. installWeiXinApp checks for installation separately through PackageManager.
 */
package com.velralio.sharelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.sharelibrary.ElongShareConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信相关工具类
 */

public class ElongWxUtil {

    private static final String TAG = "ElongWxUtil";
    private String wxAppId;
    /**
     * Shared by every instance without its own id. initialize must run before APIs are created for
     * the new id to be used.
     */
    private static String initializeWxAppId = ElongShareConstants.APP_ID;

    private ElongWxUtil() {
    }

    public static ElongWxUtil getInstance() {
        return SingtonHolder.INSTANCE;
    }

    private static final class SingtonHolder {
        private static final ElongWxUtil INSTANCE = new ElongWxUtil();
    }

    private ElongWxUtil(Builder builder) {
        this.wxAppId = builder.wxAppId;
    }

    public IWXAPI creatWXApi(Context context) {
        // Null or empty wxAppId falls back to the static id.
        return WXAPIFactory.createWXAPI(context, TextUtils.isEmpty(wxAppId) ? initializeWxAppId : wxAppId);
    }

    /**
     * Uses the given id as it is, with no fallback.
     */
    public IWXAPI creatWXApi(Context context, String wxAppId) {
        return WXAPIFactory.createWXAPI(context, wxAppId);
    }

    public void registerApp(IWXAPI wxApi) {
        String wxAppID = TextUtils.isEmpty(wxAppId) ? initializeWxAppId : wxAppId;
        wxApi.registerApp(wxAppID);
    }

    public void registerApp(Context context) {
        String wxAppID = TextUtils.isEmpty(wxAppId) ? initializeWxAppId : wxAppId;
        // Builds a new API instance and registers it under the same resolved id.
        IWXAPI wxApi = creatWXApi(context);
        wxApi.registerApp(wxAppID);
    }

    public void openWX(Context context) {
        IWXAPI wxApi = creatWXApi(context);
        wxApi.openWXApp();
    }

    /**
     * 判断微信版本是否支持分享到朋友圈
     */
    public boolean supportShareCircleOfFriends(Context context) {
        IWXAPI wxApi = creatWXApi(context);
        // True only when the installed WeChat reports an API level at or above the timeline
        // threshold.
        boolean supportTimeLine = wxApi.getWXAppSupportAPI() >= ElongShareConstants.TIMELINE_SUPPORTED_VERSION;
        return supportTimeLine;
    }

    public void wxApiHandleIntent(Context context, Intent intent, IWXAPIEventHandler eventHandler) {
        IWXAPI wxApi = creatWXApi(context);
        wxApi.handleIntent(intent, eventHandler);
    }

    public boolean installWeiXinApp(Context context) {
        boolean isInstalled = false;
        try {
            // The app counts as installed when WeChat's launch intent resolves to at least one
            // default activity.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (null != apps && apps.size() > 0) {
                isInstalled = true;
            }
        } catch (Exception e) {
            isInstalled = false;
            Log.e(TAG, "installWeiXinApp: " + e.toString());
        }
        return isInstalled;
    }

    /**
     * 判断当前微信版本是否可用
     */
    public boolean weixinUsable(Context context) {
        IWXAPI wxApi = creatWXApi(context);
        // 将该app注册到微信
        registerApp(wxApi);
        // 获取当前版本微信版本
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        //微信版本是否支持
        boolean isWeixinSupported = true;
        // Levels below this threshold make WeChat count as unusable.
        if (wxSdkVersion < 0x22000001) {
            isWeixinSupported = false;
        }
        return isWeixinSupported;
    }


    public static void initialize(String wxAppId) {
        initializeWxAppId = wxAppId;
    }

    public static String getWxAppId() {
        return initializeWxAppId;
    }

    /**
     * Produces instances with their own app id. Leaving wxAppId unset gives the same fallback to
     * the static id.
     */
    public static class Builder {

        private String wxAppId;

        public Builder() {

        }

        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public ElongWxUtil build() {
            return new ElongWxUtil(this);
        }
    }
}
