/*
 * Runs the payment activity it extends inside a plugin host by sending context, service,
 * activity-launch, theme, view-inflation and finish calls through SimpleActivityHelper first.
 * Every call is keyed by the same class-name string for the wrapped activity.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.payment.PreHotelPaymengXYZ;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Plugin wrapper around PreHotelPaymengXYZ that routes context, service and
 * activity calls through SimpleActivityHelper.
 */
public final class baseactivity extends PreHotelPaymengXYZ{
	@Override
	protected void attachBaseContext(Context newBase) {
		// The superclass gets the context the helper returns for the wrapped class name, not the
		// one passed in.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.payment.PreHotelPaymengXYZ"));
	}

	@Override
	public ComponentName startService(Intent service) {
		// The intent goes through the helper before the platform starts the service, and the
		// platform's result is returned unchanged.
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", service));
	}
	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", service), conn, flags);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Passing null options lets this overload share the helper path of the three-argument
		// form.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", intent, requestCode, options), requestCode, options);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate so they are in place when
		// creation runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		// The helper's stack entry is popped before the activity finishes.
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", "com.velralio.android.hotel");
		super.finish();
	}
}
