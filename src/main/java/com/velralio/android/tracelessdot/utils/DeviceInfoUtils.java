package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {

	/**
	 * Package names of the installed apps joined by ','; null for a null context or when the
	 * list cannot be read.
	 */
	public static String getAppList(Context context) {
		if (context == null) {
			return null;
		}
		try {
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
			StringBuilder sb = new StringBuilder();
			for (PackageInfo info : packages) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(info.packageName);
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Screen size in pixels as "WIDTHxHEIGHT", e.g. "1080x1920"; "" for a null context.
	 */
	public static String getDisplayMetrics(Context context) {
		if (context == null) {
			return "";
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * Hardware address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff"; "" when it cannot be read.
	 */
	public static String getMacAddress() {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				if (sb.length() > 0) {
					sb.append(':');
				}
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	/**
	 * MCC+MNC of the SIM, e.g. "46000"; "" for a null context or no telephony service.
	 */
	public static String getSimOperator(Context context) {
		if (context == null) {
			return "";
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return "";
		}
		String operator = tm.getSimOperator();
		return operator == null ? "" : operator;
	}

}
