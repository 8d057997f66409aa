/*
 * Response for the saved credit card last-four-digit check, carrying the matched CreditCardInfo on
 * top of the common response fields.
 */
package com.velralio.payment.entity;

/**
 * 已存信用卡后四位校验结果
 */
public class ValidCreditCardEntity extends BasePaymentResponse {
	private static final long serialVersionUID = 1L;

	private CreditCardInfo creditCardInfo;

	public CreditCardInfo getCreditCardInfo() {
		return creditCardInfo;
	}

	public void setCreditCardInfo(CreditCardInfo creditCardInfo) {
		this.creditCardInfo = creditCardInfo;
	}
}
