/*
 * Wraps the flight add-customer activity so that every override passes the same wrapped class name
 * to SimpleActivityHelper as its key. Outgoing intents for services and activities are rewritten
 * by the helper before the framework sees them, and finishing updates the helper's stack before
 * the activity closes.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.FlightAddCustomerActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Plugin wrapper around FlightAddCustomerActivity that routes context, service,
 * activity-start and lifecycle calls through SimpleActivityHelper.
 */
public final class baseactivity extends FlightAddCustomerActivity {

    @Override
    protected void attachBaseContext(Context context) {
        // The helper supplies the base context for the wrapped activity; the given one is not used.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.FlightAddCustomerActivity"));

    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Only the intent is swapped for the helper's result; the connection and flags reach the
        // framework unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.FlightAddCustomerActivity", intent), connection, flags);
    }

    @Override
    public void finish() {
        // The helper's stack entry is removed before super.finish() runs, keyed by the class name
        // plus a second name.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.FlightAddCustomerActivity", "com.velralio.android.flight");
        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate, since the parent may inflate
        // its layout there and would otherwise build views without them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.FlightAddCustomerActivity", this);

        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.FlightAddCustomerActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Passing null options lets this overload share the helper path of the three-argument form
        // below.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightAddCustomerActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightAddCustomerActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent intent) {
        // The returned ComponentName is the framework's result for the rewritten intent.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.FlightAddCustomerActivity", intent));
    }
}
