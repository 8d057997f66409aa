package com.tencent.mobileqq.openpay.data.base;

/**
 * Stand-in for the QQ wallet open-pay SDK's BaseResponse: retCode 0 is success.
 */
public abstract class BaseResponse {
    public int retCode = -9999999;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
