/*
 * Wraps one plugin activity so that its start-up, its closing, and each service or activity
 * request it sends first go through SimpleActivityHelper, always keyed by the wrapped activity's
 * class name. The base context is swapped before creation. Theme and view inflation are set up
 * before super.onCreate runs. finish reports the host package before the activity closes.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.UserCenterActivity;

public final class baseactivity extends UserCenterActivity {

	// Class name of the wrapped plugin activity
	private static final String com_velralio_myelong_activity_UserCenterActivity = "com.velralio.myelong.activity.UserCenterActivity";
	// Package of the plugin that hosts the activity
	private static final String host_package = "com.velralio.android.myelong";

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context handed up is the one the helper builds for the wrapped class name;
		// newBase itself is not passed on.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(com_velralio_myelong_activity_UserCenterActivity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are applied before super.onCreate, so views the superclass
		// inflates during creation already use them.
		SimpleActivityHelper.onCreateSetTheme(
				com_velralio_myelong_activity_UserCenterActivity, this);
		SimpleActivityHelper.setCustomViewInflateFactory(
				com_velralio_myelong_activity_UserCenterActivity, this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		// The helper is called before super.finish, while the activity is still live.
		SimpleActivityHelper.popActivityStack(
				com_velralio_myelong_activity_UserCenterActivity, host_package);
		super.finish();
	}

	@Override
	public ComponentName startService(Intent service) {
		// The platform receives the Intent the helper returns, not the caller's, and the same
		// holds for binding and for starting activities below.
		Intent tempIntent = SimpleActivityHelper.overrideStartService(this,
				com_velralio_myelong_activity_UserCenterActivity, service);
		return super.startService(tempIntent);
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		Intent tempIntent = SimpleActivityHelper.overrideBindService(this,
				com_velralio_myelong_activity_UserCenterActivity, service);
		return super.bindService(tempIntent, conn, flags);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// This overload passes null options to the helper, so both forms reach it through a single
		// path.
		Intent tempIntent = SimpleActivityHelper.overrideStartActivityForResult(
				this, com_velralio_myelong_activity_UserCenterActivity, intent,
				requestCode, null);
		super.startActivityForResult(tempIntent, requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		Intent tempIntent = SimpleActivityHelper.overrideStartActivityForResult(
				this, com_velralio_myelong_activity_UserCenterActivity, intent,
				requestCode, options);
		// The caller's options still go to super, alongside the rewritten Intent.
		super.startActivityForResult(tempIntent, requestCode, options);
	}
}
