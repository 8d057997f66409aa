/*
 * Subclasses InvoiceFillinActivity and, in each overridden hook, first calls SimpleActivityHelper
 * with the fixed parent class name, then hands the superclass whatever context or intent the
 * helper returns. Every helper call repeats the same class name string, so retargeting the stub
 * means editing all of them together.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.InvoiceFillinActivity;

// Plugin stub for InvoiceFillinActivity that routes context, intents and lifecycle calls through SimpleActivityHelper.
public final class baseactivity extends InvoiceFillinActivity
{

    public baseactivity()
    {
    }

    protected void attachBaseContext(Context context)
    {
        // The context Android supplies is discarded; only the helper's return value, looked up by
        // class name, becomes the base context.
        context = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.invoice.InvoiceFillinActivity");
        super.attachBaseContext(context);
    }

    public boolean bindService(Intent intent, ServiceConnection serviceconnection, int flags)
    {
        // The helper's returned intent replaces the caller's before binding, and the flags pass
        // through unchanged.
        intent = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.invoice.InvoiceFillinActivity", intent);
        return super.bindService(intent, serviceconnection, flags);
    }

    public void finish()
    {
        // The stack is popped before super.finish(), with both the class name and the package
        // string as keys.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.invoice.InvoiceFillinActivity", "com.velralio.android.myelong");
        super.finish();
    }

    protected void onCreate(Bundle bundle)
    {
        // Both helper calls come before super.onCreate(), so whatever they install is in place
        // when the parent's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.invoice.InvoiceFillinActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.invoice.InvoiceFillinActivity", this);
        super.onCreate(bundle);
    }

    public void startActivityForResult(Intent intent, int requestCode)
    {
        // This overload has no options bundle, so null is passed to the helper.
        Intent overriddenIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.InvoiceFillinActivity", intent, requestCode, null);
        super.startActivityForResult(overriddenIntent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle)
    {
        Intent overriddenIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.InvoiceFillinActivity", intent, requestCode, bundle);
        // The original bundle goes to both the helper and super unchanged; only the intent is
        // replaced.
        super.startActivityForResult(overriddenIntent, requestCode, bundle);
    }

    @Override
    public ComponentName startService(Intent intent)
    {
        // As with binding, only the intent the helper returns is started.
        intent = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.invoice.InvoiceFillinActivity", intent);
        return super.startService(intent);
    }
}
