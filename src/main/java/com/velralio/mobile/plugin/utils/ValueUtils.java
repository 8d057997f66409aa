/*
 * Converts strings to numbers or booleans and gives the supplied default when parsing throws, for
 * example on null, empty or out-of-range input.
 */
package com.velralio.mobile.plugin.utils;

import android.text.TextUtils;

/**
 * Value工具
 */
public class ValueUtils {

	/**
	 * Boolean.valueOf never throws, so defValue is never returned: null or anything other than
	 * "true" in any letter case gives false.
	 */
	public static boolean booleanValueOf(String value, boolean defValue) {
		boolean vb = defValue;
		try {
			vb = Boolean.valueOf(value);
		} catch (Exception e) {
		}
		return vb;
	}

	public static int intValueOf(String value, int defValue) {
		int vb = defValue;
		try {
			if (!TextUtils.isEmpty(value)) {
				// Example: "0x1F" gives 31. A sign before the prefix, as in "-0x10", falls to the
				// decimal branch, fails to parse and returns the default.
				if (value.startsWith("0x")) {
					vb = Integer.parseInt(value.replace("0x", ""), 16);
				} else if (value.startsWith("0X")) {
					vb = Integer.parseInt(value.replace("0X", ""), 16);
				} else {
					vb = Integer.valueOf(value);
				}
			}
		} catch (Exception e) {
		}
		return vb;
	}

	public static float floatValueOf(String value, float defValue) {
		float vb = defValue;
		try {
			vb = Float.valueOf(value);
		} catch (Exception e) {
		}
		return vb;
	}

	public static double doubleValueOf(String value, double defValue) {
		double vb = defValue;
		try {
			vb = Double.valueOf(value);
		} catch (Exception e) {
		}
		return vb;
	}

	public static short shortValueOf(String value, short defValue) {
		short vb = defValue;
		try {
			vb = Short.valueOf(value);
		} catch (Exception e) {
		}
		return vb;
	}

	public static long longValueOf(String value, long defValue) {
		long vb = defValue;
		try {
			vb = Long.valueOf(value);
		} catch (Exception e) {
		}
		return vb;
	}

}
