package com.velralio.payment.utils;

/**
 * 字符串工具：the app's string checks, except that here blank text counts as empty too.
 */
public class StringUtils extends com.velralio.utils.StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
