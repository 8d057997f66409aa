/*
 * Runs Route's pre-request steps for an Intent and returns false if a COMM_Exception occurs.
 */
package com.velralio.communication;

import android.content.Intent;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.communication.exception.COMM_Exception;

public class BeforeRequest {
	public static boolean loader(Intent intent) {
		try {
			switch (Route.connect(intent)) {
			// A connect result of 2 skips authentication, A/B page choice and action naming.
			case 2:
				break;
			default:
				Route.authConnect(intent);		
				Route.chooseABTestPage();
				Route.setActionName(intent);
				break;
			}
		} catch (COMM_Exception e) {
			LogWriter.logException("lsy", 0, e);
			return false;
		}
		return true;
	}
}
