/*
 * Subclasses UserIndustryActivity and routes its context, theme, view inflation, service and
 * activity-launch calls through SimpleActivityHelper, always with the same class name string. Each
 * override hands the helper's returned Context or Intent to the superclass, so the helper decides
 * what the inherited code receives.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.UserIndustryActivity;

public final class baseactivity extends UserIndustryActivity {

	@Override
	public void finish() {
		// Runs before super.finish(), passing the class name together with a second identifier
		// string.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.UserIndustryActivity", "com.velralio.android.myelong");
		super.finish();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The incoming newBase is not forwarded; the superclass gets whatever Context the helper
		// builds from the class name alone.
		super.attachBaseContext(SimpleActivityHelper
				.overrideAttachBaseContext("com.velralio.myelong.activity.UserIndustryActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(
				this, "com.velralio.myelong.activity.UserIndustryActivity",
				service), conn, flags);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate, because any views the inherited
		// onCreate inflates depend on them.
		SimpleActivityHelper.onCreateSetTheme(
				"com.velralio.myelong.activity.UserIndustryActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory(
				"com.velralio.myelong.activity.UserIndustryActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper.overrideStartService(
				this, "com.velralio.myelong.activity.UserIndustryActivity",
				service));
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {

		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(this,
						"com.velralio.myelong.activity.UserIndustryActivity",
						intent, requestCode, options), requestCode, options);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

		// The two-argument form gives the helper null options and reuses the same request code.
		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(this,
						"com.velralio.myelong.activity.UserIndustryActivity",
						intent, requestCode, null), requestCode);
	}
}
