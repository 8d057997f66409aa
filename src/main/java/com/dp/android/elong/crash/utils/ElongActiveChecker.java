package com.dp.android.elong.crash.utils;

import android.app.Application;

import com.velralio.utils.AppBackgroundMonitor;

/**
 * Tracks when the app started (0 once an activity has come to the front) and when it last went to the
 * background (0 while in front), as AppBackgroundMonitor reports it.
 */
public class ElongActiveChecker
{
    private static long appStartTimeStamp = 0;
    private static long backGroudTimeStamp = 0;

    /**
     * Called from the Application's onCreate.
     */
    public static void init(Application application)
    {
        appStartTimeStamp = System.currentTimeMillis();
        backGroudTimeStamp = 0;
        AppBackgroundMonitor.init(application);
        AppBackgroundMonitor.addBackgroundMonitorListener(new AppBackgroundMonitor.BackgroundMonitorListener()
        {
            @Override
            public void onSwitchoverForeground()
            {
                appStartTimeStamp = 0;
                backGroudTimeStamp = 0;
            }

            @Override
            public void onSwitchoverBackground()
            {
                backGroudTimeStamp = System.currentTimeMillis();
            }
        });
    }

    public static long getAppStartTimeStamp()
    {
        return appStartTimeStamp;
    }

    public static long getBackGroudTimeStamp()
    {
        return backGroudTimeStamp;
    }
}
