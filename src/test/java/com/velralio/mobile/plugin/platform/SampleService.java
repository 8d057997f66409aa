package com.velralio.mobile.plugin.platform;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/** Service of the test plugin, on the plugin's context: keeps the intent it was started with. */
public class SampleService extends Service {

    static Intent started;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(getClass().getName()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        started = intent;
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
