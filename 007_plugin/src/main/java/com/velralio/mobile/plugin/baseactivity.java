/*
 * Subclasses HotelOrderFlowActivity so that its lifecycle and launch hooks pass through
 * SimpleActivityHelper, each time keyed by the wrapped activity's class name. The base context is
 * swapped before attachment, and the theme and view inflate factory are set before the superclass
 * onCreate runs. Intents for binding or starting services and activities are rewritten by the
 * helper before the superclass sends them.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.myelong.HotelOrderFlowActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelOrderFlowActivity{

	// The supplied base context is replaced by the one the helper builds for the wrapped activity.
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.myelong.HotelOrderFlowActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", service), conn, flags);
	}

	@Override
	public void finish() {
		// Pops the helper's stack entry, keyed by class and package name, before super.finish
		// closes the activity.
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", "com.velralio.android.hotel");
		super.finish();
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Null options are passed so both overloads share one helper entry point.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", service));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These run before super.onCreate, which may inflate the layout and would otherwise miss
		// the theme and factory.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.myelong.HotelOrderFlowActivity", this);
		super.onCreate(savedInstanceState);
	}
	
}
