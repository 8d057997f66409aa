/*
 * Like BeforeRequest, but only authConnect runs when connect returns anything other than 2, and
 * exceptions are only logged.
 */
package com.velralio.communication;

import android.content.Intent;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.communication.exception.COMM_Exception;

public class BeforeResponse {
	public static void loader(Intent intent) {
		try {
			switch (Route.connect(intent)) {
			case 2:
				break;
			default:
				Route.authConnect(intent);
				break;
			}
		} catch (COMM_Exception e) {
			LogWriter.logException("lsy", 0, e);
		}
	}
}
