package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

/**
 * Stand-in for the QQ wallet open-pay SDK's OpenApiFactory. Mobile QQ is not installed on this
 * host, so the API answers as the real one does then: not installed, no API supported, nothing
 * executed, and no pay response in any intent.
 */
public class OpenApiFactory {

    public static IOpenApi getInstance(Context context, String appId) {
        return new NotInstalledApi();
    }

    static class NotInstalledApi implements IOpenApi {
        @Override
        public boolean handleIntent(Intent intent, IOpenApiListener listener) {
            return false;
        }

        @Override
        public boolean execApi(BaseApi api) {
            return false;
        }

        @Override
        public boolean isMobileQQInstalled() {
            return false;
        }

        @Override
        public boolean isMobileQQSupportApi(String apiName) {
            return false;
        }
    }
}
