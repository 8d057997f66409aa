/*
 * Subclasses the gift-card activity and routes its lifecycle, service calls and activity starts
 * through SimpleActivityHelper, always passing the same parent class name so the helper can look
 * up per-activity settings. Each override lets the helper act or rewrite the Intent first, then
 * hands the result to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongGiftCardActivity;

public final class baseactivity extends MyElongGiftCardActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // Theme and inflate factory are set before super.onCreate, so views the superclass
        // inflates already use them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongGiftCardActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongGiftCardActivity", this);
        super.onCreate(bundle);
    }

    @Override
    public void finish() {
        // Runs before super.finish so the helper's activity stack is updated while this activity
        // still exists.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongGiftCardActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context comes entirely from the helper for this class name; the incoming base
        // is not passed on.
        super.attachBaseContext(
                SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongGiftCardActivity")
        );
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        service = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongGiftCardActivity", service);
        return super.bindService(service, conn, flags);
    }

    @Override
    public ComponentName startService(Intent service) {
        service = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongGiftCardActivity", service);
        return super.startService(service);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes null options so this overload shares the helper path of the three-argument one.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardActivity", intent, requestCode, null);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardActivity", intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }
}
