package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

/**
 * Stand-in for the QQ wallet open-pay SDK's IOpenApi (the SDK is not served by a registry).
 */
public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);

    boolean execApi(BaseApi api);

    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String apiName);
}
