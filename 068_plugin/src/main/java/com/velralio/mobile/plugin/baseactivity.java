/*
 * Wraps the flight insurance activity so that its base context, theme, view inflation, outgoing
 * activity launches, service binds and service starts each pass through SimpleActivityHelper,
 * keyed by the insurance activity's class name, before reaching the parent class.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.InsuranceActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * <p>
 * 机票保险界面
 *
 */
public final class baseactivity extends InsuranceActivity {

   protected void attachBaseContext(Context newBase) {
        // The context handed to the parent comes only from the helper's lookup by class name;
        // newBase itself is not passed on.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.InsuranceActivity"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate, so they are already in place
        // while the parent's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.InsuranceActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.InsuranceActivity", this);
        super.onCreate(savedInstanceState);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Calls the helper with null options, matching the two-argument parent call.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.InsuranceActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.InsuranceActivity", intent, requestCode, options), requestCode, options);
    }

public void finish() {
        // The stack entry is popped before the parent finishes.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.InsuranceActivity", "com.velralio.android.flight");
        super.finish();
    }

public boolean bindService(Intent service, ServiceConnection conn,int flags) {
        // Only the intent is rewritten; the connection and flags pass through unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this,"com.velralio.flight.activity.InsuranceActivity", service), conn, flags);
    }

public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this,"com.velralio.flight.activity.InsuranceActivity", service));
    }

}
