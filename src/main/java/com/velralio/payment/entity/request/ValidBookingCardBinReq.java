/*
 * Request that carries a card number and a card type as Strings for the pre-order binding check.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 用于下单预信用卡绑定校验，对于符合通道要求的信用卡号不允许下单
 */
public class ValidBookingCardBinReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	public String creditCardNo;
	public String creditCardType;
}
