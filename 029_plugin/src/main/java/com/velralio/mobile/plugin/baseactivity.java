/*
 * Wraps a host city-selection activity so that its lifecycle, launch and service calls first pass
 * through SimpleActivityHelper, each keyed by the same host class name string. Activity and
 * service intents are handed to the helper, and the intent it returns is what the superclass
 * receives. onCreate sets up the theme and view inflation before the host's own setup runs, and
 * finish pops a stack entry before closing.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends com.velralio.flight.activity.FlightCitySelectActivity{

    @Override
    protected void attachBaseContext(Context context) {
        // The plugin context replaces the one handed in by the framework
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.FlightCitySelectActivity"));
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Only the intent goes through the helper; connection and flags reach the superclass
        // unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.FlightCitySelectActivity", intent), connection, flags);
    }

    @Override
    public void finish() {
        // The stack entry is removed before super.finish() is called.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.FlightCitySelectActivity", "com.velralio.android.flight");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls run before super.onCreate, so they take effect before any of the host
        // activity's own onCreate code.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.FlightCitySelectActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.FlightCitySelectActivity", this);
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightCitySelectActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This two-argument form passes null options to the helper, and otherwise does what the
        // three-argument override does.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightCitySelectActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public ComponentName startService(Intent intent) {
        // Started services get their intent passed through the helper, just as bound services do.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.FlightCitySelectActivity", intent));
    }
}
