/*
 * Makes random identifiers: a random UUID in its 36-character hyphenated form, uppercased.
 */
package com.velralio.android.tracelessdot.utils;

import java.util.UUID;

public class Utils {
	public static String getGUID() {
		UUID uuid = UUID.randomUUID();
		String uuidString = uuid.toString();
		return uuidString.toUpperCase();
	}
}
