/*
 * Holds the inputs for a credit card verification call in private fields behind getter and setter
 * pairs, and extends RequestOption. Two getters carry fastjson JSONField names, so the card number
 * and the verify code keep the capitalised keys CreditCardNo and VerifyCode. The other properties
 * take the names that come from their getters. Unset int and long fields stay zero, and unset
 * Strings stay null.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class VerifyCreditCardReq extends RequestOption {
	/**
	 * 信用卡号
	 */
	private String CreditCardNo;
	/**
	 * 信用卡二次验证码
	 */
	private String VerifyCode;
	/**
	 * accessToken
	 */
	private String accessToken;
	/**
	 * 银行卡类型 :0 未知、1 信用卡、2借记卡
	 */
	private int bankCardType;
	/**
	 * 业务类型:1 二次确认触发支付、2预查询信用卡返积分
	 */
	private int businessType;
	/**
	 * cardHistoryId 主键
	 */
	private long cardHistoryId;
	/**
	 * cardHistoryType 主键类型
	 */
	private int cardHistoryType;
	/**
	 * 渠道类型
	 */
	private String channelId;
	/**
	 * clientType
	 */
	private int clientType;
	/**
	 * 信用卡种类, 1为普通卡, 2为招行空卡
	 */
	private int creditCardCategory;
	/**
	 * e龙卡号, 在会员相关的业务中, 本字段为必需
	 */
	private String elongCardNo;

	/**
	 * This getter has no JSONField name, so the key comes from the getter name,
	 * creditCardCategory, and not from the capitalised key style used for the card number.
	 */
	public int getCreditCardCategory() {
		return creditCardCategory;
	}

	public void setCreditCardCategory(int creditCardCategory) {
		this.creditCardCategory = creditCardCategory;
	}

	/**
	 * Without this name, the property taken from getCreditCardNo would be creditCardNo, which
	 * differs in case from the capitalised key.
	 */
	@JSONField(name = "CreditCardNo")
	public String getCreditCardNo() {
		return CreditCardNo;
	}

	/**
	 * The field name starts with a capital letter, so it does not clash with the parameter and
	 * needs no this prefix.
	 */
	public void setCreditCardNo(String creditCardNo) {
		CreditCardNo = creditCardNo;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public int getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(int bankCardType) {
		this.bankCardType = bankCardType;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public long getCardHistoryId() {
		return cardHistoryId;
	}

	public void setCardHistoryId(long cardHistoryId) {
		this.cardHistoryId = cardHistoryId;
	}

	public int getCardHistoryType() {
		return cardHistoryType;
	}

	public void setCardHistoryType(int cardHistoryType) {
		this.cardHistoryType = cardHistoryType;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public String getElongCardNo() {
		return elongCardNo;
	}

	public void setElongCardNo(String elongCardNo) {
		this.elongCardNo = elongCardNo;
	}

	/**
	 * This works like the card number: the explicit name keeps VerifyCode capitalised instead of
	 * the verifyCode that the getter name would give.
	 */
	@JSONField(name = "VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}

}
