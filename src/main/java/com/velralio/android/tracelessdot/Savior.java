/*
 * Sets up the tracking framework. init stores the application context and attaches a SaviorSupport
 * to a single instance that is created on first use. Creating that instance registers a
 * foreground/background listener that records each switch through SaviorRecorder, and on entering
 * the background it asks SaviorEventManager to send stored events. It also starts a thread that
 * saves the installed-app list into shared preferences. init must run before getInstance, because
 * the constructor's listener and thread read getContext().
 */
package com.velralio.android.tracelessdot;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.android.tracelessdot.utils.DeviceInfoUtils;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.utils.AppBackgroundMonitor;

public class Savior {
    private final static String TAG = "Savior";
    /**
     * Null until init is called; the recorder and this class's listener and thread all read it
     * through getContext().
     */
    private static Context sContext;

    private SaviorSupport mSaviorSupport;
    private static Savior sSavior;

    /**
     * 初始化 Savior Framework
     *
     * @param saviorSupport @see {@link SaviorSupport}
     */
    public static void init(Context context, SaviorSupport saviorSupport) {
        // Assigned before getInstance, so the constructor, which may run during this call, already
        // sees the context.
        sContext = context;
        Savior savior = Savior.getInstance();
        savior.setSaviorSupport(saviorSupport);
    }

    /**
     * 获取Application Context
     *
     * @return
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * 获取Savior单例对象
     *
     * @return
     */
    public static Savior getInstance() {
        // The second check inside the lock stops two threads racing on first use from each
        // creating an instance.
        if (sSavior == null) {
            synchronized (TAG) {
                if (sSavior == null) {
                    sSavior = new Savior();
                }
            }
        }

        return sSavior;
    }

    /**
     * 获取SaviorSupport
     *
     * @return
     */
    public SaviorSupport getSaviorSupport() {
        return mSaviorSupport;
    }

    /**
     * 设置Savior Support实现者
     *
     * @param saviorSupport
     */
    public void setSaviorSupport(SaviorSupport saviorSupport) {
        mSaviorSupport = saviorSupport;
    }

    private Savior() {
        AppBackgroundMonitor.addBackgroundMonitorListener(new AppBackgroundMonitor.BackgroundMonitorListener() {
            @Override
            public void onSwitchoverForeground() {
                SaviorRecorder.recordForeground();
            }

            @Override
            public void onSwitchoverBackground() {
                // Recording comes first, so the background event is already stored when send runs.
                SaviorRecorder.recordBackground();
                SaviorEventManager.getInstance(getContext()).send();
            }
        });

        //在子线程获取应用列表并保存
        new Thread() {
            @Override
            public void run() {
                String applist = DeviceInfoUtils.getAppList(getContext());
                // A null or empty list is not written, which leaves any earlier value saved under
                // "applist" in place.
                if (!TextUtils.isEmpty(applist)) {
                    SharedPreferencesUtils.putString(getContext(), "applist", applist);
                }
            }
        }.start();
    }
}
