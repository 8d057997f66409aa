package com.dp.android.elong.crash.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks when the app started and when it last went to the background (0 while in front).
 */
public class ElongActiveChecker implements Application.ActivityLifecycleCallbacks
{
    private static long appStartTimeStamp = 0;
    private static long backGroudTimeStamp = 0;
    private int startedCount = 0;

    /**
     * Called from the Application's onCreate.
     */
    public static void init(Application application)
    {
        appStartTimeStamp = System.currentTimeMillis();
        backGroudTimeStamp = 0;
        application.registerActivityLifecycleCallbacks(new ElongActiveChecker());
    }

    public static long getAppStartTimeStamp()
    {
        return appStartTimeStamp;
    }

    public static long getBackGroudTimeStamp()
    {
        return backGroudTimeStamp;
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        startedCount++;
        backGroudTimeStamp = 0;
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        startedCount--;
        if (startedCount <= 0)
        {
            startedCount = 0;
            backGroudTimeStamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
}
