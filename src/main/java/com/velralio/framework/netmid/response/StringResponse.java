package com.velralio.framework.netmid.response;

/**
 * Carries a raw string body with no error information: it always reports valid, returns null for
 * the error code and message, and toString returns the body itself.
 */
public final class StringResponse implements IResponse<String> {

	private static final long serialVersionUID = 5658881489697986864L;

	/** 响应主内容 **/
	private String respContent;

	@Override
	public String getErrorCode() {
		return null;
	}

	@Override
	public String getErrorMessage() {
		return null;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	public String getContent() {
		return this.respContent;
	}

	@Override
	public void setContent(String value) {
		this.respContent = value;
	}

	@Override
	public String toString() {
		return this.respContent;
	}
}
