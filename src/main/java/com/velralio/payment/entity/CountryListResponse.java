/*
 * Response for the country list: an error flag, code and message, a list of CountryCell entries, a
 * data version string and a flag that says whether an update is needed. Each accessor pair is
 * annotated with its JSON key.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.payment.riskcontrol.countryinfo.CountryCell;

import java.util.List;

public class CountryListResponse {

	private boolean IsError;
	private String ErrorMessage;
	private String ErrorCode;
	private List<CountryCell> countryList;
	private String dataVersion;
	private boolean isNeedUpdata;

	/**
	 * Because the getter is named isIsError, fastjson would otherwise derive the name isError; the
	 * annotation keeps the key IsError.
	 */
	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	@JSONField(name = "countryList")
	public List<CountryCell> getCountryList() {
		return countryList;
	}

	@JSONField(name = "countryList")
	public void setCountryList(List<CountryCell> countryList) {
		this.countryList = countryList;
	}

	@JSONField(name = "dataVersion")
	public String getDataVersion() {
		return dataVersion;
	}

	@JSONField(name = "dataVersion")
	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	/**
	 * The accessors are isNeedUpdata and setNeedUpdata, whose default property name would be
	 * needUpdata; the annotation keeps the key isNeedUpdata.
	 */
	@JSONField(name = "isNeedUpdata")
	public boolean isNeedUpdata() {
		return isNeedUpdata;
	}

	@JSONField(name = "isNeedUpdata")
	public void setNeedUpdata(boolean needUpdata) {
		isNeedUpdata = needUpdata;
	}


}
