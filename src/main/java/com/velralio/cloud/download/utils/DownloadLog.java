/*
 * Writes plugin download messages to the Android log at info or debug level under one shared tag.
 */
package com.velralio.cloud.download.utils;

import android.util.Log;

/**
 * 插件下载日志
 */
public class DownloadLog {
    private static final String TAG = "PluginDownload";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
