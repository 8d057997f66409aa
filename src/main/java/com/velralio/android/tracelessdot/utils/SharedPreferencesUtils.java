/*
 * Stores string and boolean values in the private savior_prefs file, tolerating a null context by
 * skipping writes and returning defaults.
 */
package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Savior's own preferences file. Every method is a no-op (or returns the default) for a null
 * context.
 */
public class SharedPreferencesUtils {

	private static final String PREFS_NAME = "savior_prefs";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		if (context != null) {
			// apply updates memory at once and writes to disk in the background, so a read right
			// after the call already sees the value.
			getPrefs(context).edit().putString(key, value).apply();
		}
	}

	public static String getString(Context context, String key) {
		return context == null ? null : getPrefs(context).getString(key, null);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		if (context != null) {
			getPrefs(context).edit().putBoolean(key, value).apply();
		}
	}

	public static boolean getBoolean(Context context, String key) {
		// A missing key and a null context both read as false.
		return context != null && getPrefs(context).getBoolean(key, false);
	}

}
