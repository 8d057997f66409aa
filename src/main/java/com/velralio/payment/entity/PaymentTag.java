/*
 * Groups a list of PaymentType objects under one tag id with Chinese and English tag names,
 * through plain getters and setters.
 */
package com.velralio.payment.entity;

import java.util.List;

public class PaymentTag {

	/**
	 * paymentTypes List<PaymentType> 支付类型列表
	 */
	private List<PaymentType> paymentTypes;

	/**
	 * tagId int 支付产品标签id
	 */
	private int tagId;
	/**
	 * tagNameCN String 中文支付产品标签名称
	 */
	private String tagNameCN;

	/**
	 * tagNameEN String 英文支付产品标签名称
	 */
	private String tagNameEN;

	public List<PaymentType> getPaymentTypes() {
		return paymentTypes;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getPaymentTypes, and a null list stays null.
	 */
	public void setPaymentTypes(List<PaymentType> paymentTypes) {
		this.paymentTypes = paymentTypes;
	}

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public String getTagNameCN() {
		return tagNameCN;
	}

	public void setTagNameCN(String tagNameCN) {
		this.tagNameCN = tagNameCN;
	}

	public String getTagNameEN() {
		return tagNameEN;
	}

	public void setTagNameEN(String tagNameEN) {
		this.tagNameEN = tagNameEN;
	}

}
