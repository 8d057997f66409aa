/*
 * Subclasses the hotel facilities activity and hands its context, theme, view inflation,
 * activity-stack, activity-launch and service calls to SimpleActivityHelper before or while
 * delegating to the superclass. Every helper call is keyed by the superclass's fully qualified
 * name as a string, so the target class is fixed.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

// Stub activity that routes context, theme, intent and service calls through SimpleActivityHelper.

public final class baseactivity extends HotelFacilitiesAndKitsinfoActivity {

	@Override
	protected void attachBaseContext(Context baseContext) {
		// The superclass receives the context returned by the helper for the target class name,
		// not the baseContext argument.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", service), conn, flags);
	}

	@Override
	public void finish() {
		// The helper's stack entry for this class and package is removed before the superclass
		// finishes the activity.
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", "com.velralio.android.hotel");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		// The theme and inflate factory are applied before super.onCreate, because views inflated
		// there would otherwise miss them.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", this);	
		super.onCreate(savedInstanceState);		
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Null options let this overload share the helper path with the three-argument one.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent service) {
		// Whatever intent the helper returns is the one actually started.
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelFacilitiesAndKitsinfoActivity", service));
	}
}
