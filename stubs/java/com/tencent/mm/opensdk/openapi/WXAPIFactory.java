package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. WeChat counts as installed when the device has its
 * launch page (package com.tencent.mm); there is no WeChat to talk to on this host, so the API it
 * makes answers support level 0 and sends or opens nothing. It records the app id registered.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    static class StandInApi implements IWXAPI {
        final Context context;
        final String appId;
        String registeredAppId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null;
        }

        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
