/*
 * Holds the process-wide ABTConfig and forwards activity start and stop events to
 * UserActionManager, logging any exception instead of throwing.
 */
package com.velralio.abtest;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.utils.ABTConfig;

public class ABTUtils {

	private static final String TAG = "ABTestUtils";
	private static ABTConfig abtConfig;

	/**
	 * Any caller before init gets IllegalStateException. That includes UserActionManager, the
	 * request constructors and IABTHusky.
	 */
	public static ABTConfig getConfig() {
		if (abtConfig == null) {
			throw new IllegalStateException("ABT has not init.");
		}
		return abtConfig;
	}

	public final static void onStart() {
		try {
			UserActionManager.sharedInstance().onStart();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	public final static void onStop() {
		try {
			UserActionManager.sharedInstance().onStop();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}

	}

	/**
	 * Replaces the config outright; passing null makes getConfig throw again.
	 */
	public static void init(ABTConfig config) {
		abtConfig = config;
	}

}
