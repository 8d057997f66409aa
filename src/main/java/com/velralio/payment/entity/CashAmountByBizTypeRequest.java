/*
 * Public-field request for cash amounts by business type; the order price is carried as a String.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class CashAmountByBizTypeRequest extends RequestOption {
	public String AccessToken;

	public String Pwd;

	public long CardNo;

	public long MemberCardNo;

	public int BizType;

	public String orderPrice;
}
