/*
 * Checked exception for the RSA support package, offering constructors for a message, a cause,
 * both of them, or neither.
 */
package com.velralio.framework.rsasupport;

public class RsaSupportException extends Exception {

	private static final long serialVersionUID = 1L;

	public RsaSupportException() {
		super();
	}

	public RsaSupportException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public RsaSupportException(String detailMessage) {
		super(detailMessage);
	}

	public RsaSupportException(Throwable throwable) {
		super(throwable);
	}
}
