package com.velralio.utils;

import android.util.Log;

import com.dp.android.elong.IConfig;

/**
 * Debug log, written only when debug is on.
 */
public class Debug
{
    public static void u(String tag, String msg)
    {
        if (IConfig.getDebugOn())
        {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
