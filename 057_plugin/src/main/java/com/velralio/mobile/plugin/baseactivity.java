/*
 * Extends the shopping activity and passes each context, service, launch and finish call through
 * SimpleActivityHelper, keyed by the parent class's name, before handing the result to the
 * superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongMemberShoppingActivity;

// Plugin stub that routes context, service and activity calls of the wrapped activity through SimpleActivityHelper.
public final class baseactivity extends MyElongMemberShoppingActivity
{
    protected void attachBaseContext(final Context context) {
        // The context given to super is the one the helper returns for the parent class name, not
        // the incoming context argument.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongMemberShoppingActivity"));
    }
    
    public boolean bindService(final Intent intent, final ServiceConnection serviceConnection, final int n) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongMemberShoppingActivity", intent), serviceConnection, n);
    }
    
    public void finish() {
        // The stack entry for this class and package is popped before super.finish runs.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongMemberShoppingActivity", "com.velralio.android.myelong");
        super.finish();
    }
    
    protected void onCreate(final Bundle bundle) {
        // Theme and inflate factory are set before super.onCreate so any layout inflated there
        // uses them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongMemberShoppingActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongMemberShoppingActivity", this);
        super.onCreate(bundle);
    }
    
    public void startActivityForResult(final Intent intent, final int n) {
        // The two-argument form passes null options to the helper, and the request code reaches
        // super unchanged.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongMemberShoppingActivity", intent, n, null), n);
    }
    
    public void startActivityForResult(final Intent intent, final int n, final Bundle bundle) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongMemberShoppingActivity", intent, n, bundle), n, bundle);
    }
    
    public ComponentName startService(final Intent intent) {
        // Whatever intent the helper returns is the one that gets started.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongMemberShoppingActivity", intent));
    }
}
