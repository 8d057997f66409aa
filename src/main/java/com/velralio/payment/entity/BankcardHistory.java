/*
 * Pairs a Bankcard with its PaymentProductAttribute, and both accessor pairs carry fastjson keys
 * that match the field names, bankcard and paymentProductAttribute. Unlike BankCardHistoryV2, it
 * does not implement Serializable and keeps its fields private.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BankcardHistory {

	private Bankcard bankcard;
	private PaymentProductAttribute paymentProductAttribute;

	@JSONField(name = "bankcard")
	public Bankcard getBankcard() {
		return bankcard;
	}

	@JSONField(name = "bankcard")
	public void setBankcard(Bankcard bankcard) {
		this.bankcard = bankcard;
	}

	@JSONField(name = "paymentProductAttribute")
	public PaymentProductAttribute getPaymentProductAttribute() {
		return paymentProductAttribute;
	}

	@JSONField(name = "paymentProductAttribute")
	public void setPaymentProductAttribute(PaymentProductAttribute paymentProductAttribute) {
		this.paymentProductAttribute = paymentProductAttribute;
	}

}
