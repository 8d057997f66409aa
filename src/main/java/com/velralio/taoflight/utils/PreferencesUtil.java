/*
 * Reads and writes single string, long and boolean values by key in the app's default shared
 * preferences, fetching that preferences object afresh on each call. Writes use apply, so the new
 * value is in memory at once and reaches disk in the background; a read right after a write
 * already sees it.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values kept by name in the app's default shared preferences.
 */
public class PreferencesUtil {

    public static String getStringByName(Context context, String name, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(name, defValue);
    }

    /**
     * A null value removes the entry, so it reads back as the default.
     */
    public static void setStringByName(Context context, String name, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, value).apply();
    }

    public static long getLongByName(Context context, String name, long defValue) {
        // Throws ClassCastException when the key already holds a value of another type, such as a
        // string.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(name, defValue);
    }

    public static void setLongByName(Context context, String name, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(name, value).apply();
    }

    public static boolean getBooleanByName(Context context, String name, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name, defValue);
    }

    public static void setBooleanByName(Context context, String name, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name, value).apply();
    }
}
