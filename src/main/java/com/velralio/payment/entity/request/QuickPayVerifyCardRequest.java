/*
 * Public field form of the card inputs that VerifyCreditCardReq holds. It has no channelId or
 * clientType and no JSONField names.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class QuickPayVerifyCardRequest extends RequestOption {

	public String creditCardNo;
	public String verifyCode;
	public String accessToken;
	public int bankCardType;
	public int businessType;
	public long cardHistoryId;
	public int cardHistoryType;
	public int creditCardCategory; // 信用卡种类, 1为普通卡, 2为招行空卡
	public String elongCardNo; // e龙卡号, 在会员相关的业务中, 本字段为必需
}
