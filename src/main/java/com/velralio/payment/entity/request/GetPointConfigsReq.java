/*
 * Points configuration request whose fields are all boxed types, so each one stays null until set.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetPointConfigsReq extends RequestOption {

	public Long cardNo;
	public Integer channelType;
	public Integer businessType;
	public Integer language;

}
