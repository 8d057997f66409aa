/*
 * Booking payment request that holds card and order data in public fields. tradeNo is a long,
 * while orderId and every card detail are Strings that stay null until set.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class BookingPayReq extends RequestOption {
	private static final long serialVersionUID = 1L;

	public int businessType;
	public long tradeNo;
	public String orderId;
	public String cardHolder;
	public String creditCardNo;
	public String expireDate;
	public String verifyCode;
	public String memberCardNo;
	public String creditCardType;
	public String notifyUrl;
}
