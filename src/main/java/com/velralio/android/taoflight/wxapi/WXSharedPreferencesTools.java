package com.velralio.android.taoflight.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the WeChat login state: whether a WeChat authorisation was started from the login page, and
 * the access and refresh tokens WeChat handed back (null while there are none).
 */
public class WXSharedPreferencesTools {

    private static final String PREFS_NAME = "wx_login";
    private static final String KEY_FROM_LOGIN = "isFromLogin";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private static final WXSharedPreferencesTools INSTANCE = new WXSharedPreferencesTools();

    private WXSharedPreferencesTools() {
    }

    public static WXSharedPreferencesTools getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setIsFromLogin(Context context, boolean isFromLogin) {
        prefs(context).edit().putBoolean(KEY_FROM_LOGIN, isFromLogin).apply();
    }

    public String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public String getRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, null);
    }
}
