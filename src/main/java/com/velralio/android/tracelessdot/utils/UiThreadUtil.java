package com.velralio.android.tracelessdot.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

	private static Handler sMainHandler;

	/**
	 * Posts r to the main looper, also when called on the main thread, so it runs after the
	 * current message.
	 */
	public static void runOnUiThread(Runnable r) {
		synchronized (UiThreadUtil.class) {
			if (sMainHandler == null) {
				sMainHandler = new Handler(Looper.getMainLooper());
			}
		}
		sMainHandler.post(r);
	}

}
