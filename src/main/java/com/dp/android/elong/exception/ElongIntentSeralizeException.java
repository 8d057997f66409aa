/*
 * Checked exception for serialization and deserialization failures, offering the four usual
 * constructors: no arguments, a message, a cause, or a message with a cause.
 */
package com.dp.android.elong.exception;

/**
 * 序列化/反序列化异常
 */
public class ElongIntentSeralizeException extends Exception {

	private static final long serialVersionUID = 1L;

	public ElongIntentSeralizeException() {
		super();
	}

	public ElongIntentSeralizeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ElongIntentSeralizeException(String detailMessage) {
		super(detailMessage);
	}

	public ElongIntentSeralizeException(Throwable throwable) {
		super(throwable);
	}
}
