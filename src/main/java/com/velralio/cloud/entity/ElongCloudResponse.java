/*
 * Response body of a cloud request: an error flag with its code and message, an upload flag, and
 * the list of CloudInfo instructions.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ElongCloudResponse implements Serializable{
	
	private boolean uploadFlag;
	public boolean isUploadFlag() {
		return uploadFlag;
	}
	public void setUploadFlag(boolean uploadFlag) {
		this.uploadFlag = uploadFlag;
	}
	/**
	 * ErrorCode, ErrorMessage and IsError keep capitalised names; the setters assign them without
	 * this.
	 */
	private String ErrorCode;
	public String getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	/**
	 * The accessor is named isIsError because the field it reads is IsError.
	 */
	public boolean isIsError() {
		return IsError;
	}
	public void setIsError(boolean isError) {
		IsError = isError;
	}
	public List<CloudInfo> getCloudInfos() {
		return cloudInfos;
	}
	public void setCloudInfos(List<CloudInfo> cloudInfos) {
		this.cloudInfos = cloudInfos;
	}
	private String ErrorMessage;
	private boolean IsError;
	private List<CloudInfo> cloudInfos;

}
