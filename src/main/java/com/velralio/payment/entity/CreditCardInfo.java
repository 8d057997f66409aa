/*
 * Card details sent as a request option, with a conversion into GlobalCreditCard. The fields are
 * public, so callers set them directly; the getters carry @JSONField keys for output, and setId is
 * the only setter. convertToGlobalCreditCard copies the card number, holder, verification code and
 * certificate number, joins year and month into one expiry string, and takes the type name from
 * CreditCardType. It maps the certificate type through getGlobalCertificateType.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

public class CreditCardInfo extends RequestOption {

	public static final String TAG = "CreditCardInfo";

	private static final long serialVersionUID = 1L;

	public int CardHistoryType;
	public int BankCardType;
	public long Id = 0;
	public long ElongCardNo = 0;
	public CreditCardType CreditCardType;
	public String CreditCardNumber;
	public String HolderName;
	public String VerifyCode;
	/**
	 * Two fields differ only in case. CertificateType maps to the key CertificateType, and the
	 * getter and the conversion both read it; certificateType maps to the key certificateType.
	 */
	@JSONField(name = "CertificateType")
	public String CertificateType;
	public String CertificateNumber;
	@JSONField(name = "certificateType")
	public String certificateType;
	public int ExpireYear;
	public int ExpireMonth;
	public boolean IsOverdue;
	public String Mobile;
	public ExtCardInfo extCardInfo;

	@JSONField(name = "CardHistoryType")
	public int getCardHistoryType() {
		return CardHistoryType;
	}

	@JSONField(name = "BankCardType")
	public int getBankCardType() {
		return BankCardType;
	}

	@JSONField(name = "Id")
	public long getId() {
		return Id;
	}

	@JSONField(name = "Id")
	public void setId(long id) {
		Id = id;
	}

	@JSONField(name = "ElongCardNo")
	public long getElongCardNo() {
		return ElongCardNo;
	}

	@JSONField(name = "CreditCardType")
	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	@JSONField(name = "CreditCardNumber")
	public String getCreditCardNumber() {
		return CreditCardNumber;
	}

	@JSONField(name = "HolderName")
	public String getHolderName() {
		return HolderName;
	}

	@JSONField(name = "VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}

	@JSONField(name = "CertificateType")
	public String getCertificateType() {
		return CertificateType;
	}

	@JSONField(name = "CertificateNumber")
	public String getCertificateNumber() {
		return CertificateNumber;
	}

	@JSONField(name = "ExpireYear")
	public int getExpireYear() {
		return ExpireYear;
	}

	@JSONField(name = "ExpireMonth")
	public int getExpireMonth() {
		return ExpireMonth;
	}

	@JSONField(name = "IsOverdue")
	public boolean isIsOverdue() {
		return IsOverdue;
	}

	@JSONField(name = "Mobile")
	public String getMobile() {
		return Mobile;
	}

	@JSONField(name = "extCardInfo")
	public ExtCardInfo getExtCardInfo() {
		return extCardInfo;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	/**
	 * Marked serialize = false so fastjson leaves it out of output. It throws NullPointerException
	 * when CreditCardType is null, because its Name is read directly.
	 */
	@JSONField(serialize = false)
	public GlobalCreditCard convertToGlobalCreditCard() {
		GlobalCreditCard globalCard = new GlobalCreditCard();
		globalCard.setCertificateNO(CertificateNumber);
		globalCard.setCertificateType(getGlobalCertificateType(CertificateType));
		globalCard.setCreditCardNO(CreditCardNumber);
		globalCard.setCreditVerifyCode(VerifyCode);
		// No padding is added, so a month of 3 gives the suffix -3, not -03.
		globalCard.setExpiredTime(ExpireYear + "-" + ExpireMonth);
		globalCard.setHolderName(HolderName);
		globalCard.setPaymentCreditCardType(CreditCardType.Name);
		return globalCard;
	}

	// 将本地证件类型映射为国际卡证件类型编码
	@JSONField(serialize = false)
	private int getGlobalCertificateType(String certificateType) {
		// getIdType is called again when the first result is not 0. A result of 0 gives 8001, 4
		// gives 8002, and any other value, for example 1, gives 8020.
		return BankCardUtil.getIdType(certificateType) == 0 ? 8001
				: BankCardUtil.getIdType(certificateType) == 4 ? 8002 : 8020;
	}
}
