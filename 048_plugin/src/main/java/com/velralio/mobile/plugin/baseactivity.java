/*
 * Passes each context, theme, inflation, intent, service and finish step of this activity through
 * SimpleActivityHelper before the inherited behaviour runs. Every call is keyed by the same fully
 * qualified class name string, which the helper uses to look up the matching state.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.TipsPageActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Plugin wrapper for TipsPageActivity that routes context, theme, intent and
 * activity stack handling through SimpleActivityHelper.
 */
public final class baseactivity extends TipsPageActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The superclass receives the context that the helper builds from the class name; newBase
        // itself is not forwarded.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.TipsPageActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Only the intent is replaced by the helper's result; conn and flags reach the superclass
        // unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.TipsPageActivity", service), conn, flags);
    }

    @Override
    public void finish() {
        // The stack entry is popped before super.finish runs.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.TipsPageActivity", "com.velralio.android.flight");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and inflate factory are set before super.onCreate, so any layout that the
        // superclass inflates already uses them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.TipsPageActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.TipsPageActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes null options so that this overload shares the helper call with the three-argument
        // version.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.TipsPageActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.TipsPageActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The service intent is rewritten by the helper before it is started.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.TipsPageActivity", service));
    }
}
