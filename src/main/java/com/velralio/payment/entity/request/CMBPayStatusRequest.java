/*
 * Pay status query keyed by a single String trade number.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CMBPayStatusRequest extends RequestOption {
	private static final long serialVersionUID = 123456L;
	public String tradeNo;
}
