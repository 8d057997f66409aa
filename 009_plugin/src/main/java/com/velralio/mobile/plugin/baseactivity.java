/*
 * Subclasses a flight lounge activity and sends context attachment, service binding and starting,
 * activity launches, theme and view setup, and finish through SimpleActivityHelper. Every call
 * passes the parent activity's class name so the helper can act for that activity.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends GlobalFlightOrderLoungeActivity {
	@Override
	protected void attachBaseContext(Context ctx) {
		// The incoming ctx is ignored; the base context comes only from the helper, keyed by the
		// parent class name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity"));
	}

	@Override
	public boolean bindService(Intent intent, ServiceConnection conn, int flgs) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this,"com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", intent), conn, flgs);
	}

	@Override
	public void finish() {
		// The helper's stack pop runs before super.finish, with the class name and a package
		// string.
		SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", "com.velralio.android.flight");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate, so they are already in place
		// when the parent's onCreate runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Passes null options, so this overload and the three-argument one share the same helper
		// call.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent intent) {
		// Returns whatever super.startService gives for the intent after the helper has rewritten
		// it.
		return super.startService(SimpleActivityHelper.overrideStartService(this,"com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity", intent));
	}
}
