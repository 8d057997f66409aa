/*
 * Wraps an order activity so its lifecycle, activity launches and service calls first pass through
 * SimpleActivityHelper, keyed by one fixed activity name. The theme and view inflation are set up
 * before creation, the base context is swapped on attach, and each outgoing Intent is passed
 * through the helper first.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.order.IndemnityDetailActivity;

public final class baseactivity extends IndemnityDetailActivity {

    // Activity this stub stands in for, and the plugin package that owns it
    private static final String default_activity_name = "com.velralio.myelong.activity.order.IndemnityDetailActivity";
    private static final String default_plugin_hostname = "com.velralio.android.myelong";

    protected void onCreate(Bundle b) {
        // Theme and inflate factory are set before super.onCreate so they are in place when the
        // superclass builds its views.
        SimpleActivityHelper.onCreateSetTheme(default_activity_name, this);
        SimpleActivityHelper.setCustomViewInflateFactory(default_activity_name, this);
        super.onCreate(b);
    }

    public void finish() {
        // The stack entry is popped, keyed by both the activity name and the plugin package,
        // before the superclass finishes.
        SimpleActivityHelper.popActivityStack(default_activity_name, default_plugin_hostname);
        super.finish();
    }

    protected void attachBaseContext(Context newBase) {
        // The context handed to super is the one the helper returns for this activity name.
        Context wrappedName = SimpleActivityHelper.overrideAttachBaseContext(default_activity_name);
        super.attachBaseContext(wrappedName);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Only the Intent goes through the helper; requestCode and options reach super unchanged.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, default_activity_name, intent, requestCode, null), requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, default_activity_name, intent, requestCode, options), requestCode, options);
    }

    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, default_activity_name, service));
    }

    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, default_activity_name, service), conn, flags);
    }

}
