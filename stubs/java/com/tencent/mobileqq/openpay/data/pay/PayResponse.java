package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet open-pay SDK's PayResponse.
 */
public class PayResponse extends BaseResponse {
}
