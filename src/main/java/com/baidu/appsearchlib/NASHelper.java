/*
 * Static helpers that read device and app facts. The device id and the version name fall back to
 * an empty string when missing or when the lookup fails.
 */
package com.baidu.appsearchlib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and app facts for the app-search reports.
 */
class NASHelper {

	/** Now, in whole seconds (the unit of the ts_appsearch parameter). */
	static long getTime() {
		// Integer division truncates, so 12,999 ms becomes 12 s.
		return System.currentTimeMillis() / 1000;
	}

	static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	static String getCurrentVersion(Context context) {
		// Any lookup failure, such as a missing package entry, yields an empty version instead of
		// an exception.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	static String getPlatformCode() {
		return "android";
	}

	static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	static String getSelfPackageName(Context context) {
		return context.getPackageName();
	}
}
