/*
 * Wraps a hotel customer-selection activity in a final subclass whose context setup, theme, view
 * inflation, service calls, activity launches and finish each go through SimpleActivityHelper,
 * keyed by the parent's fully qualified class name. Each override passes the helper's return
 * value, not the caller's own argument, to the parent, so the helper can change an intent or
 * context before the platform handles it.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/***********
 * Host subclass that routes context, theme, service and activity calls through SimpleActivityHelper.
 *
 */
public  final    class baseactivity extends com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity
{
	
	@Override
	protected void attachBaseContext(Context newBase)
	{
		// The context given to super comes from the helper, looked up by the parent class name
		// alone; newBase is not passed on.
		super.attachBaseContext(SimpleActivityHelper
			.overrideAttachBaseContext("com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity"));
	}
    @Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags)
	{
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity",
				service), conn, flags);
	}
	@Override
	public void finish()
	{
		// The stack entry is popped before super.finish, using both the class name and the package
		// name.
		SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity", "com.velralio.android.hotel");
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Both helper calls run before super.onCreate, so the theme and inflate factory are set
		// before the parent's onCreate runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity",this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity", this);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,
														 "com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity",
														 intent,
														 requestCode,
														 options),
										requestCode,
										options);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// The helper gets null options here, matching the two-argument parent call, which takes no
		// Bundle.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,
														 "com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity",
														 intent,
														 requestCode,
														 null),
										requestCode);
	}
	@Override
	public ComponentName startService(Intent service)
	{
		return super.startService(SimpleActivityHelper.overrideStartService(this,
																			"com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity",
																			service));
	}
	

}
