/*
 * Subclasses a hotel order activity so that its activity and service requests, its base context,
 * and its create and finish steps first go through SimpleActivityHelper. Each call to the helper
 * is keyed by the parent activity's fully qualified class name. Every override calls the helper
 * before the superclass, so the superclass only sees the intent or context that the helper
 * returns.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

// Stub activity that routes context, intents and lifecycle calls through SimpleActivityHelper.
public final class baseactivity extends HotelOrderFillinCostDetailActivity {
    @Override
    public void startActivityForResult(Intent intent, int i) {
        // The helper's returned intent replaces the caller's, so any changes it makes reach the
        // framework. A null bundle marks the two-argument form.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", intent, i, null);
        super.startActivityForResult(intent, i);
    }

    @Override
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", intent, i, bundle);
        super.startActivityForResult(intent, i, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Theme and inflate factory are both set before the superclass's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", this);
        super.onCreate(bundle);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The incoming context argument is discarded. Only the helper's context, looked up by
        // class name, becomes this activity's base.
        context = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity");
        super.attachBaseContext(context);
    }

    @Override
    public ComponentName startService(Intent intent) {
        // Service intents pass through the helper the same way, and start or bind receives the
        // helper's result.
        intent = SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", intent);
        return super.startService(intent);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        intent = SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", intent);
        return super.bindService(intent, serviceConnection, i);
    }

    @Override
    public void finish() {
        // The entry is popped by class name and package name before the superclass's finish runs.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelOrderFillinCostDetailActivity", "com.velralio.android.hotel");
        super.finish();
    }
}
