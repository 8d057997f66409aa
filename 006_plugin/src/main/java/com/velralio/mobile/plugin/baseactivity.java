/*
 * An activity that subclasses the hotel payment counter screen and sends each launch, service and
 * context call through SimpleActivityHelper, keyed by the superclass's own class name. It hands
 * whatever the helper returns to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends PreHotelPaymengCounterImpl
{
    // Plugin activity this stub stands in for
    private static final String INTERNAL_ACTIVITY_NAME = "com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl";

    @Override
    public void startActivityForResult(Intent intent, int i) {
        // The helper gets a null bundle here, while the request code i goes to the superclass
        // unchanged.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, INTERNAL_ACTIVITY_NAME, intent, i, null), i);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The incoming context is ignored, and the base context comes from the helper given only
        // the name.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(INTERNAL_ACTIVITY_NAME));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls run before super.onCreate, so the theme and inflate factory are in
        // place when the superclass's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme(INTERNAL_ACTIVITY_NAME, this);
        SimpleActivityHelper.setCustomViewInflateFactory(INTERNAL_ACTIVITY_NAME, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, INTERNAL_ACTIVITY_NAME, service));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, INTERNAL_ACTIVITY_NAME, service), conn, flags);
    }

    @Override
    public void finish() {
        // The stack entry is popped before super.finish runs.
        SimpleActivityHelper.popActivityStack(INTERNAL_ACTIVITY_NAME, "com.velralio.android.hotel");
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        // This overload passes the caller's bundle to both the helper and the superclass.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, INTERNAL_ACTIVITY_NAME, intent, i, bundle), i, bundle);
    }
}
