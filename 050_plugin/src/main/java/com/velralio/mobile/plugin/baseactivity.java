/*
 * Subclasses a hotel history list activity and routes context attachment, theme setup, finishing,
 * service calls and activity launches through SimpleActivityHelper, each time passing the
 * superclass's fully qualified name as a string key. Where the helper returns an intent, it
 * replaces the caller's intent before the superclass call, so the helper's version is what
 * actually gets started or bound.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelHistoryListActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelHistoryListActivity {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelHistoryListActivity"));
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        intent = SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelHistoryListActivity", intent);
        return super.bindService(intent, connection, flags);
    }

    @Override
    public void finish() {
        // The helper pops the stack entry, keyed by class name and package string, before the
        // superclass finishes the activity.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelHistoryListActivity", "com.velralio.android.hotel");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls run before super.onCreate, so whatever they configure is already in
        // place when the superclass's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelHistoryListActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelHistoryListActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelHistoryListActivity", intent, requestCode, null);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Unlike the two-argument overload, the launch options reach the helper here instead of
        // null.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelHistoryListActivity", intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public ComponentName startService(Intent intent) {
        intent = SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelHistoryListActivity", intent);
        return super.startService(intent);
    }
}
