package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 响应基类: the IsError / ErrorCode / ErrorMessage every answer carries. Subclasses add their own
 * fields; ParseUtils fills them from the whole body with fastjson.
 */
public class BaseResponse implements IResponse<Object> {

	private static final long serialVersionUID = 1L;

	@JSONField(name = "IsError")
	private boolean isError;

	@JSONField(name = "ErrorCode")
	private String errorCode;

	@JSONField(name = "ErrorMessage")
	private String errorMessage;

	@JSONField(name = "IsError")
	public boolean getIsError() {
		return isError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	@Override
	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return errorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return errorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	@JSONField(serialize = false)
	public boolean isValid() {
		return !isError;
	}

	/**
	 * Takes the error fields from a JSON object or JSON text.
	 */
	@Override
	public void setContent(Object content) {
		JSONObject json = content instanceof JSONObject ? (JSONObject) content
				: JSON.parseObject(String.valueOf(content));
		if (json != null) {
			isError = json.getBooleanValue("IsError");
			errorCode = json.getString("ErrorCode");
			errorMessage = json.getString("ErrorMessage");
		}
	}

	/**
	 * 返回JSON文本
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
