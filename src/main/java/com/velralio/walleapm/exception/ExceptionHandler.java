/*
 * Maps a Throwable to one of six fixed codes by testing its class from the most specific kinds
 * down to plain IOException.
 */
package com.velralio.walleapm.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Turns a request failure into the code stored as the request's error description.
 */
public class ExceptionHandler {

	public static final int ERROR_UNKNOWN = 1000;
	public static final int ERROR_TIMEOUT = 1001;
	public static final int ERROR_UNKNOWN_HOST = 1002;
	public static final int ERROR_CONNECT = 1003;
	public static final int ERROR_SSL = 1004;
	public static final int ERROR_IO = 1005;

	/**
	 * Order matters: all four earlier types extend IOException, so testing it first would hide
	 * them. A read timeout gives 1001, a bare IOException 1005, and null or other throwables 1000.
	 */
	public static int exceptionToErrorCode(Throwable t) {
		if (t instanceof SocketTimeoutException) {
			return ERROR_TIMEOUT;
		} else if (t instanceof UnknownHostException) {
			return ERROR_UNKNOWN_HOST;
		} else if (t instanceof ConnectException) {
			return ERROR_CONNECT;
		} else if (t instanceof SSLException) {
			return ERROR_SSL;
		} else if (t instanceof IOException) {
			return ERROR_IO;
		}
		return ERROR_UNKNOWN;
	}
}
