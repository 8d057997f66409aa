/*
 * The library's own checked exception, whose constructors delegate to Exception;
 * WalleExceptionReporter wraps reported throwables in it.
 */
package com.velralio.walleapm.exception;

public class WalleException extends Exception {
	private static final long serialVersionUID = 1L;

	public WalleException() {
		super();
	}

	public WalleException(String msg) {
		super(msg);
	}
	
	public WalleException(String msg,Throwable throwable) {
		super(msg,throwable);
	}
	
	public WalleException(Throwable throwable) {
		super(throwable);
	}
}
