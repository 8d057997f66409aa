/*
 * Serializable record pairing a payment product's attributes with one bank card's history details.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 银行卡历史记录
 */
public class BankCardHistoryV2 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 支付产品属性
	 */
	public PaymentProductAttributeV2 attribute;

	public BankCardHisInfoV2 bankCardHisInfo;
}
