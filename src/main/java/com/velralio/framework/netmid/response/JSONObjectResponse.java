/*
 * Wraps a fastjson object as a response and reads its ErrorCode, ErrorMessage and IsError fields
 * directly, so setContent must be called before any getter.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JSONObjectResponse implements IResponse<JSONObject> {

	private static final long serialVersionUID = 1L;

	private JSONObject content;

	@Override
	public String getErrorCode() {
		return content.getString("ErrorCode");
	}

	@Override
	public String getErrorMessage() {
		return content.getString("ErrorMessage");
	}

	@Override
	public boolean isValid() {
		// A response counts as valid when IsError is false.
		return !content.getBoolean("IsError");
	}

	@Override
	public void setContent(JSONObject value) {
		this.content = value;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this.content);
	}
}
