/*
 * Subclass of a payment activity whose overridden entry points (service binding and starting,
 * activity launches for a result, creation, finishing and base-context attachment) first call
 * SimpleActivityHelper with the parent class's fully qualified name, then hand the result to the
 * superclass. Every helper call passes that same name string.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends PreHotelPaymengFlashLiveGuarantee {

	/**
	 * The original intent and the class name go to the helper, and whatever intent it returns is
	 * what the superclass binds with.
	 */
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",service), conn, flags);
	}

	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",service));
	}

	/**
	 * Both helper calls run before super.onCreate, so the theme and inflate factory are in place
	 * before the superclass's creation logic runs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * This form passes null options to the helper and forwards requestCode unchanged.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",intent, requestCode, null), requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee",intent, requestCode, options), requestCode, options);
	}

	/**
	 * The stack pop, keyed by the class name and a package string, happens before super.finish.
	 */
	public void finish() {
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee","com.velralio.android.hotel");
		super.finish();
	}

	/**
	 * The superclass gets the context the helper returns, chosen by class name alone; newBase is
	 * not passed on.
	 */
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee"));
	}

}
