/*
 * Bank card details: an internal ID and an alias number, the card number, two type codes, a nested
 * CreditCardType, holder name and mobile, certificate type and number, expiry month and year, a
 * verification code and an overdue flag. Every getter names its JSON key, but only the
 * BankCardType and CardHistoryType setters are annotated too. The other setters fall back to the
 * property names fastjson derives from them, such as certificateNumber for setCertificateNumber.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 银行卡
 * 
 */
public class CreditCard {
	private long Id;// 用户卡ID
	private String CreditCardNumber;
	private int BankCardType;// 银行卡类型
	private int CardHistoryType;// 银行卡历史类型
	private CreditCardType CreditCardType;
	private String CertificateNumber;// 证件号
	private String Mobile;// 电话
	private String HolderName;// 持卡人姓名
	private boolean IsOverdue;// 是否过期
	/**
	 * The alias is held as a long while CreditCardNumber is a String, so the alias is numeric and
	 * any leading zeros are not kept.
	 */
	private long ElongCardNo;// 艺龙信用卡卡NO（信用卡别名）
	/**
	 * Expiry month and year are separate ints with no range check, and they stay 0 until set.
	 */
	private int ExpireMonth;
	private int ExpireYear;
	private String VerifyCode;
	/**
	 * This is the only field whose name starts in lower case. Its getter still writes the key
	 * CertificateType, so serialised output uses the capitalised name.
	 */
	private int certificateType;

	@JSONField(name = "BankCardType")
	public int getBankCardType() {
		return BankCardType;
	}

	@JSONField(name = "BankCardType")
	public void setBankCardType(int bankCardType) {
		this.BankCardType = bankCardType;
	}

	@JSONField(name = "CardHistoryType")
	public int getCardHistoryType() {
		return CardHistoryType;
	}

	@JSONField(name = "CardHistoryType")
	public void setCardHistoryType(int cardHistoryType) {
		this.CardHistoryType = cardHistoryType;
	}

	@JSONField(name = "CertificateNumber")
	public String getCertificateNumber() {
		return CertificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.CertificateNumber = certificateNumber;
	}

	@JSONField(name = "CreditCardNumber")
	public String getCreditCardNumber() {
		return CreditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.CreditCardNumber = creditCardNumber;
	}

	@JSONField(name = "CreditCardType")
	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	public void setCreditCardType(CreditCardType creditCardType) {
		this.CreditCardType = creditCardType;
	}

	@JSONField(name = "ElongCardNo")
	public long getElongCardNo() {
		return ElongCardNo;
	}

	public void setElongCardNo(long elongCardNo) {
		this.ElongCardNo = elongCardNo;
	}

	@JSONField(name = "ExpireMonth")
	public int getExpireMonth() {
		return ExpireMonth;
	}

	public void setExpireMonth(int expireMonth) {
		this.ExpireMonth = expireMonth;
	}

	@JSONField(name = "ExpireYear")
	public int getExpireYear() {
		return ExpireYear;
	}

	public void setExpireYear(int expireYear) {
		this.ExpireYear = expireYear;
	}

	@JSONField(name = "HolderName")
	public String getHolderName() {
		return HolderName;
	}

	public void setHolderName(String holderName) {
		this.HolderName = holderName;
	}

	@JSONField(name = "Id")
	public long getId() {
		return Id;
	}

	public void setId(long id) {
		this.Id = id;
	}

	/**
	 * The getter is named getIsOverdue on a boolean; the annotation fixes the key to IsOverdue.
	 */
	@JSONField(name = "IsOverdue")
	public boolean getIsOverdue() {
		return IsOverdue;
	}

	public void setIsOverdue(boolean isOverdue) {
		this.IsOverdue = isOverdue;
	}

	@JSONField(name = "Mobile")
	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}


	@JSONField(name = "VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.VerifyCode = verifyCode;
	}

	@JSONField(name = "CertificateType")
	public int getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(int certificateType) {
		this.certificateType = certificateType;
	}
}
