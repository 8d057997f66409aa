/*
 * Bank card history request with public fields. Every number here is a primitive int that defaults
 * to zero, and cardNo is a String.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class BankcardHistoryReqeust extends RequestOption {
	private static final long serialVersionUID = 1L;

	// 渠道编码
	public int channelType;
	public int bizType;
	public int language;
	// 会员源, 必填
	public int memberSource;

	public String cardNo;
}
