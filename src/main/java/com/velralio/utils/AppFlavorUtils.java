package com.velralio.utils;

import android.app.Activity;

import com.velralio.android.taoflight.wxapi.WXEntryActivity;

/**
 * Classes that depend on the app flavor being built.
 */
public class AppFlavorUtils {

    /** The page WeChat answers to for this flavor. */
    public static Class<? extends Activity> getWXEntryActivityClass() {
        return WXEntryActivity.class;
    }
}
