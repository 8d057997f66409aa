/*
 * Card verification request that carries both a bankcardNo and a cardNo String, plus numeric
 * history and channel keys.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CICardVerifyRequest extends RequestOption {

	public String bankcardNo;
	public String cardNo;
	public long cardHistoryId;
	public int cardHistoryType;
	public int channelType;
	public int bizType;
}
