/*
 * Carries a card's first twelve and last four digits as Strings, together with an int history id,
 * a type id and member and business keys.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ValidCreditCardLastFourNumV2Req extends RequestOption {
	public String cardType;
	public String lastFourNum;
	public int creditCardHistoryId;
	public String firstTwelveNum;
	public String creditCardTypeId;
	public String memberCardNo;
	public String businessType;
}
