package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velralio.packer.helper.PackerNg;

public class AppUtils {

	/**
	 * One id for the life of the process, sent with every event.
	 */
	public static String sessionId = Utils.getGUID();

	/**
	 * The application label, or the package name when it has none. Never null for a non-null
	 * context.
	 */
	public static String getAppName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		CharSequence label = null;
		try {
			label = context.getPackageManager().getApplicationLabel(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
	}

	public static String getAppVersion(Context context) {
		if (context == null) {
			return "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The channel written into the installed package; "" when it cannot be read.
	 */
	public static String getChid(Context context) {
		try {
			String channel = PackerNg.getChannel();
			return channel == null ? "" : channel;
		} catch (Exception e) {
			return "";
		}
	}

}
