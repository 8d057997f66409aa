/*
 * Base type for payment responses, adding only a fixed serialVersionUID to BaseResponse.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * 支付接口返回的公共字段（IsError/ErrorCode/ErrorMessage，由 BaseResponse 承载）
 */
public class BasePaymentResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
