/*
 * Wraps ReimbursementActivity so that each lifecycle or launch hook first hands its arguments to
 * SimpleActivityHelper, keyed by the parent class name, and then gives the helper's result to the
 * superclass. onCreate sets the theme and inflate factory before super.onCreate, so both are in
 * place when the parent builds its views.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.ReimbursementActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends ReimbursementActivity {
    /**
     * Holds the superclass's fully qualified name, which is the key for every helper call.
     */
    private static String mClassName = "com.velralio.flight.activity.ReimbursementActivity";

    protected void onCreate(Bundle savedInstanceState) {
        SimpleActivityHelper.onCreateSetTheme(mClassName, this);
        SimpleActivityHelper.setCustomViewInflateFactory(mClassName, this);
        super.onCreate(savedInstanceState);
    }

    protected void attachBaseContext(Context newBase) {
        // newBase is ignored, and the base context comes only from the helper.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(mClassName));
    }

    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, mClassName, service));
    }

    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, mClassName, service), conn, flags);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes null options, so both overloads go through the same helper call.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, mClassName, intent, requestCode, null), requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, mClassName, intent, requestCode, options), requestCode, options);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the helper's stack entry is popped while the activity is
        // still live.
        SimpleActivityHelper.popActivityStack(mClassName, "com.velralio.android.flight");
        super.finish();
    }
}
