/*
 * Each override hands this activity's class name to SimpleActivityHelper and passes the helper's
 * result, not the caller's argument, on to the superclass. Theme and inflate-factory setup happen
 * before the inherited onCreate, and the stack pop happens before finish.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongGiftCardDetailsActivity;

// Plugin host stub: routes the activity's context, theme, intents and services through SimpleActivityHelper.
public final class baseactivity extends MyElongGiftCardDetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Both setup calls run before super.onCreate, so any layout the inherited onCreate
        // inflates already uses this theme and factory.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongGiftCardDetailsActivity", this);
SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongGiftCardDetailsActivity",this);
		super.onCreate(savedInstanceState);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The two-argument form passes null options to the helper, and the intent actually started
        // is the one the helper returns.
        Intent  i=SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardDetailsActivity", intent, requestCode, null);
		super.startActivityForResult(i, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Intent  i=SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardDetailsActivity", intent, requestCode, options);
		super.startActivityForResult(i, requestCode, options);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
		// newBase is ignored; the base context comes only from the helper, looked up by class
		// name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongGiftCardDetailsActivity"));
    }

    @Override
    public void finish() {
        // Popping before super.finish keeps the helper's stack in step even if finishing triggers
        // further callbacks.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongGiftCardDetailsActivity","com.velralio.android.myelong");
        super.finish();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // The connection and flags pass through unchanged; only the intent is replaced.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongGiftCardDetailsActivity", service), conn, flags);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongGiftCardDetailsActivity", service));
    }
}
