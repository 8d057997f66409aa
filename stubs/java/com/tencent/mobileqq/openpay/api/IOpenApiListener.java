package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet open-pay SDK's IOpenApiListener.
 */
public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
