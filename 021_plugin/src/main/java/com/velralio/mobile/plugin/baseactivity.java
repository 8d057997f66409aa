/*
 * Stands in for the hotel phone-verify activity, sending each lifecycle, launch and service call
 * through SimpleActivityHelper keyed by that parent's class name, then to the superclass. Intents
 * pass through the helper first, and whatever it returns is what the superclass receives.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelOrderPhoneVerifyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        // Theme and inflate factory are both set before super.onCreate, so the parent's own setup
        // and layout inflation run with them already in place.
        SimpleActivityHelper.onCreateSetTheme(clazzName, this);
        SimpleActivityHelper.setCustomViewInflateFactory(clazzName, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        // This two-argument form passes null options to the helper, while the superclass call
        // still gets no options.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, clazzName, intent, requestCode, null);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, clazzName, intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void finish() {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        String packageName = "com.velralio.android.hotel";
        // The stack entry, keyed by class and package name, is popped before super.finish runs.
        SimpleActivityHelper.popActivityStack(clazzName, packageName);
        super.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        // The incoming context is replaced by the plugin's own base context.
        newBase = SimpleActivityHelper.overrideAttachBaseContext(clazzName);
        super.attachBaseContext(newBase);
    }

    @Override
    public ComponentName startService(Intent service) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        service = SimpleActivityHelper.overrideStartService(this, clazzName, service);
        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        String clazzName = "com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity";
        // Only the intent goes through the helper; conn and flags reach the superclass unchanged.
        service = SimpleActivityHelper.overrideBindService(this, clazzName, service);
        return super.bindService(service, conn, flags);
    }
}
