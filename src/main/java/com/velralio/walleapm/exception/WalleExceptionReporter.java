/*
 * Wraps a throwable, with an optional message, in a WalleException and passes it to
 * LogWriter.logException with "Walle" and 0 as the first two arguments.
 */
package com.velralio.walleapm.exception;

import com.dp.android.elong.crash.LogWriter;

public class WalleExceptionReporter {
	
	public static void reportException(Throwable throwable) {
		WalleException e = new WalleException(throwable);
		LogWriter.logException("Walle", 0, e);
	}

	public static void reportException(String msg, Throwable throwable) {
		WalleException e = new WalleException(msg, throwable);
		LogWriter.logException("Walle", 0, e);
	}
}
