/*
 * Subclasses the hotel order-cancel activity so that each context, lifecycle, navigation and
 * service call first passes through SimpleActivityHelper, keyed by the parent activity's class
 * name. Each override hands the helper that name and the incoming intent or activity, then calls
 * the superclass with what the helper returns.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelOrderCancelResearchActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Wraps HotelOrderCancelResearchActivity and routes its context, theme, activity stack,
 * activity and service calls through SimpleActivityHelper.
 */
public final class baseactivity extends HotelOrderCancelResearchActivity
{
	protected void attachBaseContext(Context context)
	{
		// The context argument is not used; the base context comes wholly from the helper for this
		// class name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelOrderCancelResearchActivity"));
	}

	public boolean bindService(Intent intent, ServiceConnection connection, int flags)
	{
		// Only the intent is rewritten; connection and flags reach the superclass unchanged.
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelOrderCancelResearchActivity", intent), connection, flags);
	}

	public void finish()
	{
		// The stack entry is popped before super.finish() runs.
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelOrderCancelResearchActivity","com.velralio.android.hotel");
		super.finish();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// Theme and inflate factory are set before super.onCreate, so they already apply when the
		// parent inflates its views.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelOrderCancelResearchActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelOrderCancelResearchActivity", this);
		super.onCreate(savedInstanceState);
	}

	public void startActivityForResult(Intent intent, int requestCode)
	{
		// The helper receives null options here, and the superclass gets the two-argument form.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelOrderCancelResearchActivity", intent, requestCode, null), requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelOrderCancelResearchActivity", intent, requestCode, options), requestCode, options);
	}

	public ComponentName startService(Intent intent)
	{
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelOrderCancelResearchActivity", intent));
	}
}
