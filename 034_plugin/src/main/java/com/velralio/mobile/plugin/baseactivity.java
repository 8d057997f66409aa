/*
 * Wraps FlightBindSelfAddCustomerActivity so that context setup, theming, view inflation, outgoing
 * activity and service intents, and finishing all go through SimpleActivityHelper. Each call
 * passes the parent activity's class name string so the helper can tell which activity is asking.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.FlightBindSelfAddCustomerActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends FlightBindSelfAddCustomerActivity {

	protected void attachBaseContext(Context base) {
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.FlightBindSelfAddCustomerActivity"));
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate, so they are already in place
		// when the parent creates its views.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",this);
		super.onCreate(savedInstanceState);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		// The parent receives the intent the helper returns, not the caller's; null options keep
		// this two-argument form in line with the three-argument overload below.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",intent,requestCode,null), requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",intent,requestCode,options), requestCode,options);
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this,"com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",service), conn, flags);
	}

	@Override
	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper.overrideStartService(this,"com.velralio.flight.activity.FlightBindSelfAddCustomerActivity",service));
	}


	public void finish(){
		// The helper's stack entry is popped before super.finish() runs.
		SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.FlightBindSelfAddCustomerActivity","com.velralio.android.flight");
		super.finish();
	}
}
