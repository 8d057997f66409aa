/*
 * Subclasses the flight order list activity and routes its context setup, finish, creation,
 * activity launches and service calls through SimpleActivityHelper, always passing the parent
 * class's fully qualified name as the key. The base context, intents and service requests handed
 * to the superclass come from the helper's return values rather than the caller's arguments.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.FlightOrderListNewActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends FlightOrderListNewActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		// The incoming newBase is not forwarded; only the helper's result reaches the superclass.
		super.attachBaseContext(SimpleActivityHelper
				.overrideAttachBaseContext("com.velralio.flight.activity.FlightOrderListNewActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		return super.bindService(
				SimpleActivityHelper.overrideBindService(this,
						"com.velralio.flight.activity.FlightOrderListNewActivity", service),
				conn, flags);
	}

	@Override
	public void finish() {
		// The entry is popped before super.finish(), with a package name as a second key.
		SimpleActivityHelper
				.popActivityStack("com.velralio.flight.activity.FlightOrderListNewActivity", "com.velralio.android.flight");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate so they apply to anything
		// inflated during it.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.FlightOrderListNewActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.FlightOrderListNewActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Passes null options to the helper, matching the three-argument overload below.
		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(this,
						"com.velralio.flight.activity.FlightOrderListNewActivity", intent, requestCode, null),
				requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(this,
						"com.velralio.flight.activity.FlightOrderListNewActivity", intent, requestCode,
						options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper
				.overrideStartService(this,
						"com.velralio.flight.activity.FlightOrderListNewActivity", service));
	}

}
