/*
 * Subclasses AuthFillActivity and intercepts its base-context, service, finish, create and
 * activity-launch hooks, each time first calling SimpleActivityHelper with the AuthFillActivity
 * class name and then continuing to the superclass. Where the helper returns a Context or Intent,
 * that value replaces the original argument in the super call.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.auth.AuthFillActivity;

/**
 * Plugin stub for AuthFillActivity; routes context, service and activity calls through SimpleActivityHelper.
 */
public final class baseactivity extends AuthFillActivity {

	@Override
	protected void attachBaseContext(Context context) {
		// The incoming context argument is not passed on; super receives whatever the helper
		// returns for the class name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.auth.AuthFillActivity"));
	}

	@Override
	public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.auth.AuthFillActivity", intent), connection, flags);
	}

	@Override
	public void finish() {
		// Runs before super.finish, so the helper sees this activity while it is still live.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.auth.AuthFillActivity","com.velralio.android.myelong");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both helper calls precede super.onCreate, so the theme and inflate factory are set
		// before the superclass inflates any views.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.auth.AuthFillActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.auth.AuthFillActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Null options let this overload share the helper path with the three-argument version
		// below.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.auth.AuthFillActivity",intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.auth.AuthFillActivity",intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent intent) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.auth.AuthFillActivity", intent));
	}

}
