package com.dp.android.elong.crash;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's error log. Exceptions, crash reports and request monitor records go to the Android log;
 * the monitor records of slow or failed requests and server errors are logged as warnings.
 */
public class LogWriter
{
    private static final String TAG = "LogWriter";

    /**
     * Milliseconds the server clock is ahead of this device.
     */
    private static long serverTimeOffset = 0;

    public static void logException(String tag, String msg, Throwable e)
    {
        Log.e(tag, String.valueOf(msg), e);
    }

    /**
     * level 0 is an error, -1 a warning, -2 (or lower) debug information.
     */
    public static void logException(String tag, int level, Throwable e)
    {
        if (level >= 0)
        {
            Log.e(tag, "", e);
        }
        else if (level == -1)
        {
            Log.w(tag, "", e);
        }
        else
        {
            Log.d(tag, "", e);
        }
    }

    public static void sendCrashLogToServer(Throwable e, int applicationName)
    {
        Log.e(TAG, "crash of application " + applicationName + ":\n" + getStackTrace(e));
    }

    /**
     * One record of a request: flag 0 a finished request, 1 a timeout.
     */
    public static void sendLog2MonitorServer(String traceId, String url, String msg, long beginTime, long costTime,
            int httpCode, int flag)
    {
        String record = "traceId=" + traceId + " url=" + url + " begin=" + beginTime + " cost=" + costTime + "ms code="
                + httpCode + " flag=" + flag + " " + msg;
        if (flag != 0 || httpCode != 200)
        {
            Log.w(TAG, record);
        }
        else
        {
            Log.d(TAG, record);
        }
    }

    /**
     * Records a server answer that says IsError.
     */
    public static void checkServerErrorMessage(String traceId, String url, JSONObject result, long beginTime,
            long costTime)
    {
        if (result != null && result.getBooleanValue("IsError"))
        {
            sendLog2MonitorServer(traceId, url, "ErrorCode=" + result.getString("ErrorCode") + " ErrorMessage="
                    + result.getString("ErrorMessage"), beginTime, costTime, 200, 2);
        }
    }

    public static String getStackTrace(Throwable e)
    {
        if (e == null)
        {
            return "";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static long getServerTimeOffset()
    {
        return serverTimeOffset;
    }
}
