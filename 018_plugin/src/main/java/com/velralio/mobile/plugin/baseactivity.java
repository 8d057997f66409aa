/*
 * Subclasses the host's setting activity and funnels its context setup, creation, service calls,
 * activity launches and finish through SimpleActivityHelper, each time passing the same fully
 * qualified activity name string. Each override uses the helper's result or side effect first,
 * then calls the superclass with the returned intent or context.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongSystemSettingActivity;

public final class baseactivity extends
		MyElongSystemSettingActivity {

	@Override
	public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
		// The intent returned by the helper, not the caller's original, is the one handed to the
		// superclass bind.
		final Intent childIntent = SimpleActivityHelper.overrideBindService(
				this, "com.velralio.myelong.activity.MyElongSystemSettingActivity",
				intent);
		return super.bindService(childIntent, conn, flags);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are applied before super.onCreate, so they are already in
		// place when the superclass sets up its views.
		SimpleActivityHelper.onCreateSetTheme(
				"com.velralio.myelong.activity.MyElongSystemSettingActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory(
				"com.velralio.myelong.activity.MyElongSystemSettingActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public ComponentName startService(Intent service) {
		final Intent childService = SimpleActivityHelper.overrideStartService(this,
				"com.velralio.myelong.activity.MyElongSystemSettingActivity", service);
		return super.startService(childService);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The helper's returned context is attached in place of newBase.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongSystemSettingActivity"));
	}

	@Override
	public void finish() {
		// The stack entry is popped with both the activity name and package string before the
		// superclass finishes.
		SimpleActivityHelper.popActivityStack(
				"com.velralio.myelong.activity.MyElongSystemSettingActivity",
				"com.velralio.android.myelong");
		super.finish();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode){

		// This overload has no options, so null is passed to the helper.
		final Intent childIntent = SimpleActivityHelper.overrideStartActivityForResult(this,
				"com.velralio.myelong.activity.MyElongSystemSettingActivity", intent, requestCode, null);
		super.startActivityForResult(childIntent, requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		final Intent childIntent = SimpleActivityHelper.overrideStartActivityForResult(this,
				"com.velralio.myelong.activity.MyElongSystemSettingActivity", intent, requestCode, options);
		super.startActivityForResult(childIntent, requestCode, options);
	}

}
