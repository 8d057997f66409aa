/*
 * Receives a list of credit card types from JSON, with the error flag and message defaulting to
 * success and an empty string.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 信用卡类型列表
 */
public class CreditCardTypeResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean IsError = false;
	public String ErrorMessage = "";
	public List<CreditCardType> CreditCardTypeList;

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * The setter's name differs from the key, but the annotation binds the JSON key
	 * CreditCardTypeList to this method, which stores into the CreditCardTypeList field.
	 */
	@JSONField(name = "CreditCardTypeList")
	public void setCreditCards(List<CreditCardType> creditCards) {
		CreditCardTypeList = creditCards;
	}

}
