/*
 * Wraps one activity class so a host can step into its lifecycle. Each override hands the wrapped
 * class name, and where needed this instance and the original intent, to SimpleActivityHelper
 * before calling the superclass. Where the helper returns an intent or context, that result
 * replaces the original. The base context, theme, inflater factory, outgoing activity and service
 * intents, and the activity stack are all routed this way.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity;

// Plugin host wrapper: routes context, service and activity calls of the wrapped activity through SimpleActivityHelper.
public final class baseactivity extends MyElongInvoiceOrderActivity
{

    protected void attachBaseContext(Context context)
    {
        // The helper builds the base context from the wrapped class name alone; the context
        // argument is not passed on.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity"));
    }

    public boolean bindService(Intent intent, ServiceConnection serviceconnection, int i)
    {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", intent), serviceconnection, i);
    }

    public void finish()
    {
        // The stack entry, keyed by class and package name, is popped before the superclass
        // finishes.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", "com.velralio.android.myelong");
        super.finish();
    }

    protected void onCreate(Bundle bundle)
    {
        // The theme and inflate factory are set before super.onCreate, so any layout the
        // superclass inflates already uses them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", this);
        super.onCreate(bundle);
    }

    public void startActivityForResult(Intent intent, int i)
    {
        // With no options bundle, null is passed to the helper, so both overloads share one helper
        // signature.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", intent, i, null), i);
    }

    public void startActivityForResult(Intent intent, int i, Bundle bundle)
    {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", intent, i, bundle), i, bundle);
    }

    public ComponentName startService(Intent intent)
    {
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.invoice.MyElongInvoiceOrderActivity", intent));
    }
}
