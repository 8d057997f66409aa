/*
 * Answers exact, case-sensitive membership in a fixed one-entry set of identifiers; null is never
 * added, so a null argument returns false.
 */
package com.velralio.android.tracelessdot.utils;

import java.util.HashSet;
import java.util.Set;

public class Blacklist {
	private static Set<String> blacklist = new HashSet<String>();
	static {
		blacklist.add("43032DCAD34F87097D1A77A076B2A4C6");
	}

	public static boolean inBlacklist(String indentifier) {
		return blacklist.contains(indentifier);
	}

}
