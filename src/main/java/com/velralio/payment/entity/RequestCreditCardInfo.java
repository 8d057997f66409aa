/*
 * Carries one card's details as request data and offers two outputs: fastjson text of the whole
 * object through toString, and a GlobalCreditCard built by convertToGlobalCreditCard. Fields are
 * public and can be set directly, while the annotated getters fix the JSON key names. Only Id has
 * a setter. The conversion reads the fields as they stand at call time, so they must be filled
 * before it is called.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

public class RequestCreditCardInfo extends RequestOption {
	public static final String TAG = "CreditCardInfo";
	private static final long serialVersionUID = 1L;
	public long Id = 0;
	public long ElongCardNo = 0;
	public CreditCardType CreditCardType;
	public String CreditCardNumber;
	public String HolderName;
	public String VerifyCode;
	@JSONField(name="CertificateType")
	public int CertificateType;
	public String CertificateNumber;
	public int ExpireYear;
	public int ExpireMonth;
	public boolean IsOverdue;
	public int CardHistoryType;
	public int BankCardType;
	public String Mobile;
	/**
	 * Its JSON key matches the int field above except for the case of the first letter, so the two
	 * values are written under separate keys that differ only by case.
	 */
	@JSONField(name="certificateType")
	public String certificateType;
	public ExtCardInfo extCardInfo;
	
	@JSONField(name = "CardHistoryType")
	public int getCardHistoryType() {
		return CardHistoryType;
	}
	@JSONField(name = "BankCardType")
	public int getBankCardType(){
		return BankCardType;
	}
	@JSONField(name="Id")
	public long getId() {
		return Id;
	}
	@JSONField(name="Id")
	public void setId(long id) {
		Id = id;
	}
	@JSONField(name="ElongCardNo")
	public long getElongCardNo() {
		return ElongCardNo;
	}
	@JSONField(name="CreditCardType")
	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}
	@JSONField(name="CreditCardNumber")
	public String getCreditCardNumber() {
		return CreditCardNumber;
	}
	@JSONField(name="HolderName")
	public String getHolderName() {
		return HolderName;
	}
	@JSONField(name="VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}
	@JSONField(name="CertificateType")
	public int getCertificateType() {
		return CertificateType;
	}
	@JSONField(name="CertificateNumber")
	public String getCertificateNumber() {
		return CertificateNumber;
	}
	@JSONField(name="ExpireYear")
	public int getExpireYear() {
		return ExpireYear;
	}
	@JSONField(name="ExpireMonth")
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
		// Builds the text with fastjson from this object's properties, so the output changes
		// whenever a property is added, renamed or re-annotated.
		return JSON.toJSONString(this);
	}
	
	/**
	 * 转换为gc本地实体
	 */
	@JSONField(serialize = false)
	public GlobalCreditCard convertToGlobalCreditCard() {
		GlobalCreditCard globalCard = new GlobalCreditCard();
		globalCard.setCertificateNO(CertificateNumber);
		globalCard.setCertificateType(getGlobalCertificateType(CertificateType));
		globalCard.setCreditCardNO(CreditCardNumber);
		globalCard.setCreditVerifyCode(VerifyCode);
		// Joins the raw ints without zero padding: year 30 and month 4 give "30-4".
		globalCard.setExpiredTime(ExpireYear + "-" + ExpireMonth);
		globalCard.setHolderName(HolderName);
		// Takes the name from the card type object, which must already be set when this method
		// runs.
		globalCard.setPaymentCreditCardType(CreditCardType.Name);
		
		return globalCard;
		
	}
	
	/**
	 * 国际化证件类型转换：0 -> 8001，4 -> 8002，其他 -> 8020
	 */
	@JSONField(serialize = false)
	private int getGlobalCertificateType(int certificateType) {
		
		// For example, CertificateType 2 falls to the final branch and yields 8020, as does any
		// negative value.
		int type = (certificateType == 0) ? 8001 : ((certificateType == 4) ? 8002 : 8020);
		
		return type;
	}
}
