/*
 * Bank card history request with public fields. The Integer fields stay null when unset, while
 * cardNo and memberSource default to zero.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class BankCardHistoryV2Req extends RequestOption {

	// 会员信息
	public long cardNo;
	public int memberSource;
	// 业务信息
	public Integer businessType;
	public Integer channelType;
	public Integer bankcardHistoryType;
	// client 信息
	public Integer language;
}
