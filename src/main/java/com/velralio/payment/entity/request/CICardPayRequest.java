/*
 * Instalment payment request carrying card, holder name and order data, all as public String
 * fields that stay null until set.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 花旗分期支付请求
 */
public class CICardPayRequest extends RequestOption {
	public String cardNumber;
	public String cardholder;
	public String cardType;
	public String ext;
	public String orderId;
	public String firstName;
	public String surName;
	public String expiration;
	public String cvc;
	public String notifyUrl;
}
