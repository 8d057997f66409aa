/*
 * Writes each message at info level under the tag "SaviorLog".
 */
package com.velralio.android.tracelessdot.utils;

import android.util.Log;

public class SaviorLog {
	private static final String TAG = "SaviorLog";

	public static void log(String info) {
		Log.i(TAG, info);
	}

}
