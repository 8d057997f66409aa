/*
 * Subclasses BigPhotosActivity and sends context setup, service binding and starting, activity
 * launches, creation and finishing through SimpleActivityHelper, keyed each time by the parent
 * class name as a string. Each override calls the helper first, then gives the superclass the
 * helper's result or the original arguments.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.BigPhotosActivity;

public final class baseactivity extends BigPhotosActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		// The helper gets only the class name, not newBase, and the superclass receives the
		// helper's context in place of newBase.
		Context mapBaseContext = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.BigPhotosActivity");
		super.attachBaseContext(mapBaseContext);
	}

	@Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		Intent mappedService = SimpleActivityHelper.overrideBindService(this,"com.velralio.myelong.activity.BigPhotosActivity",service);
        return super.bindService(mappedService, conn, flags);
    }

	@Override
	public void finish() {
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.BigPhotosActivity", "com.velralio.android.myelong");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both helper calls run before super.onCreate, so they take effect before the superclass's
		// creation code.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.BigPhotosActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.BigPhotosActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// This two-argument form passes null options to the helper, while the three-argument form
		// passes the caller's options.
		Intent mappedIntent = SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.BigPhotosActivity",intent,requestCode, null);
		super.startActivityForResult(mappedIntent, requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		Intent mappedIntent = SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.BigPhotosActivity",intent,requestCode, options);
		super.startActivityForResult(mappedIntent, requestCode, options);
	}

    @Override
    public ComponentName startService(Intent service) {
        service = SimpleActivityHelper.overrideStartService(this,"com.velralio.myelong.activity.BigPhotosActivity",service);
        return super.startService(service);
    }
}
