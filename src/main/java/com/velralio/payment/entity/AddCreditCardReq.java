/*
 * Request payload for submitting a bank card: it carries the caller's access token and password,
 * the card number, the operator's IP and name, and a nested CreditCard object. Each getter and
 * setter pair is annotated with the same fastjson key, so the JSON names stay fixed even if the
 * Java members are renamed.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 银行卡信息提交，添加银行卡 数据包类
 */
public class AddCreditCardReq extends RequestOption {

	// accessToken
	private String accessToken;
	// 密码
	private String pwd;
	// 银行卡NO
	private String cardNo;
	// 操作人IP
	private String operatorIp;
	// 银行卡信息
	private CreditCard CreditCard;
	// 操作人姓名
	private String operatorName;

	@JSONField(name = "accessToken")
	public String getAccessToken() {
		return accessToken;
	}

	@JSONField(name = "accessToken")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@JSONField(name = "cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JSONField(name = "cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * The nested card is sent under the capitalised key CreditCard, unlike the camel-case keys of
	 * the other fields. The field shares its name with its type, and the accessors spell out the
	 * type's full package path.
	 */
	@JSONField(name = "CreditCard")
	public com.velralio.payment.entity.CreditCard getCreditCard() {
		return CreditCard;
	}

	@JSONField(name = "CreditCard")
	public void setCreditCard(com.velralio.payment.entity.CreditCard creditCard) {
		CreditCard = creditCard;
	}

	@JSONField(name = "operatorIp")
	public String getOperatorIp() {
		return operatorIp;
	}

	@JSONField(name = "operatorIp")
	public void setOperatorIp(String operatorIp) {
		this.operatorIp = operatorIp;
	}

	@JSONField(name = "operatorName")
	public String getOperatorName() {
		return operatorName;
	}

	@JSONField(name = "operatorName")
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	@JSONField(name = "pwd")
	public String getPwd() {
		return pwd;
	}

	@JSONField(name = "pwd")
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
