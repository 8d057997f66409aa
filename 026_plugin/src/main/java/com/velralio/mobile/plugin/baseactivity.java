/*
 * Subclasses WithdrawFillInActivity and sends its base-context attach, theme and view-inflation
 * setup, activity launches, service calls and finish through SimpleActivityHelper. Each call
 * passes the same fully qualified class name string to identify the activity. The helper's
 * returned context or intent is handed to the superclass method in place of the original.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.withdraw.WithdrawFillInActivity;

/**
 * Plugin stub for WithdrawFillInActivity; routes context, theme, service and activity calls through SimpleActivityHelper.
 */
public final class baseactivity extends WithdrawFillInActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The plugin context is resolved by class name; the given base context is not used.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.withdraw.WithdrawFillInActivity"));
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        // The connection and flags pass through unchanged; only the intent is replaced.
        return super.bindService(SimpleActivityHelper.overrideBindService(baseactivity.this, "com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", intent), serviceConnection, flags);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the helper's stack is updated while the activity is still
        // finishing.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate, so the theme and inflate factory are already in
        // place for any views the superclass creates.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", baseactivity.this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", baseactivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Null options are given to the helper here, and the two-argument super overload is kept.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(baseactivity.this, "com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(baseactivity.this, "com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The returned ComponentName comes from the superclass call on the rewritten intent.
        return super.startService(SimpleActivityHelper.overrideStartService(baseactivity.this, "com.velralio.myelong.activity.withdraw.WithdrawFillInActivity", service));
    }
}
