/*
 * Counts started activities through lifecycle callbacks that init registers on the Application,
 * and turns the count's moves to and from zero into background and foreground events for the
 * registered listeners. The count and the background flag are static state shared by onStarted and
 * onStopped. Listeners live in a static list guarded by its own lock and are notified from a
 * snapshot of it.
 */
package com.velralio.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app goes to the background (its last started activity stops) and
 * back to the foreground (an activity starts while none was started). init must be called once
 * from the Application.
 */
public class AppBackgroundMonitor {

    /**
     * Guarded by synchronizing on the list itself; notification iterates over a copy, so a
     * listener may register another one while it is being called.
     */
    private static final List<BackgroundMonitorListener> sListeners = new ArrayList<BackgroundMonitorListener>();
    private static int sStartedCount = 0;
    /**
     * Starts false, so the first activity start after init fires no foreground event; only a start
     * that follows a background event does.
     */
    private static boolean sInBackground = false;
    private static Application sApplication;

    public interface BackgroundMonitorListener {
        void onSwitchoverForeground();

        void onSwitchoverBackground();
    }

    public static synchronized void init(Application application) {
        // Calling again with the same Application does nothing, so its callbacks are registered
        // once; a different Application resets the count and flag and gets callbacks of its own.
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        sStartedCount = 0;
        sInBackground = false;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void addBackgroundMonitorListener(BackgroundMonitorListener listener) {
        synchronized (sListeners) {
            if (listener != null && !sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0, background event), A starts
     * again (1 while in background, foreground event).
     */
    private static void onStarted() {
        sStartedCount++;
        if (sStartedCount == 1 && sInBackground) {
            sInBackground = false;
            for (BackgroundMonitorListener l : copyListeners()) {
                l.onSwitchoverForeground();
            }
        }
    }

    private static void onStopped() {
        // Keeps the count from going below zero.
        if (sStartedCount > 0) {
            sStartedCount--;
        }
        // Fires on every stop that leaves the count at zero, including a stop that arrives when it
        // was already zero.
        if (sStartedCount == 0) {
            sInBackground = true;
            for (BackgroundMonitorListener l : copyListeners()) {
                l.onSwitchoverBackground();
            }
        }
    }

    private static List<BackgroundMonitorListener> copyListeners() {
        synchronized (sListeners) {
            return new ArrayList<BackgroundMonitorListener>(sListeners);
        }
    }
}
