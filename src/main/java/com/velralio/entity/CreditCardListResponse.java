/*
 * Receives a credit card list reply from JSON: fastjson fills the public fields through the
 * annotated setters, and callers read the fields directly.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.payment.entity.CreditCardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 信用卡列表
 */
public class CreditCardListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * With these defaults, a reply that lacks IsError, ErrorMessage or ErrorCode reads as success
	 * with empty strings.
	 */
	public boolean IsError = false;
	public String ErrorMessage = "";
	public String ErrorCode = "";
	/**
	 * TotalCount is taken from the reply as is and is not checked against the size of CreditCards,
	 * which stays null when its key is absent.
	 */
	public int TotalCount;
	public List<CreditCardInfo> CreditCards;

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	@JSONField(name = "TotalCount")
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	@JSONField(name = "CreditCards")
	public void setCreditCards(List<CreditCardInfo> creditCards) {
		CreditCards = creditCards;
	}

}
