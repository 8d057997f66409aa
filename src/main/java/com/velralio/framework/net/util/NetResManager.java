/*
 * Two volatile deadlines, each set to half a second past the current System.nanoTime reading when
 * notified, plus how many milliseconds remain until each.
 */
package com.velralio.framework.net.util;

public class NetResManager {
	private static final String TAG = "NetResManager";
	private volatile static long timeH = 0;
	private volatile static long timeM = 0;
	
	public static void notifyHigh() {
		timeH = System.nanoTime() + 500 * 1000 * 1000;
	}
	
	public static long getTimeH() {
		return timeH;
	}
	
	public static long getWaitTimeH() {
		// Example: 200 ms after notifyHigh this returns about 300; once the deadline has passed,
		// or before any notify, the result is negative.
		return (timeH - System.nanoTime()) / (1000 * 1000);
	}
	
	public static void notifyNormal() {
		timeM = System.nanoTime() + 500 * 1000 * 1000;
	}
	
	public static long getTimeM() {
		return timeM;
	}
	
	public static long getWaitTimeM() {
		return (timeM - System.nanoTime()) / (1000 * 1000);
	}
}
