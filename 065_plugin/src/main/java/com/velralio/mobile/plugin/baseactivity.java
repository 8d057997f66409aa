/*
 * Subclasses a host activity and routes its theme setup, view inflation, finishing, base context,
 * service starts and binds, and activity launches through SimpleActivityHelper, each keyed by the
 * same host activity class name. Each helper call runs before the matching superclass method, so
 * the Intent or Context the helper returns is what the superclass receives.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity;

public final class baseactivity
        extends ModifyPhoneTabActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate, so any views the parent's
        // onCreate inflates already use them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The stack entry is popped before super.finish runs, passing both the activity class name
        // and a package name string.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(SimpleActivityHelper
                .overrideAttachBaseContext("com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity"));
    }

    @Override
    public ComponentName startService(final Intent service) {
        // The superclass starts whatever Intent the helper returns in place of the original.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity", service));
    }

    @Override
    public boolean bindService(final Intent service,
                               final ServiceConnection conn, final int flags) {
        // Only the Intent is replaced; the connection and flags pass through unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this,
                "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity", service), conn, flags);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        super.startActivityForResult(SimpleActivityHelper
                .overrideStartActivityForResult(this, "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity",
                        intent, requestCode, options), requestCode, options);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // This two-argument form gives the helper null options but still calls the two-argument
        // superclass method.
        super.startActivityForResult(SimpleActivityHelper
                .overrideStartActivityForResult(this, "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity",
                        intent, requestCode, null), requestCode);
    }

}
