package com.tencent.mobileqq.openpay.data.base;

/**
 * Stand-in for the QQ wallet open-pay SDK's BaseApi.
 */
public abstract class BaseApi {
    public String appId;
    public String callbackScheme;
}
