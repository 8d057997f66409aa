package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Bank card check request in which channelType is a String, not an int as in most of these
 * requests.
 */
public class EanBankCardCheckReq extends RequestOption {
	public String bankcardNo;
	public String cardCode;
	public String channelType;
}
