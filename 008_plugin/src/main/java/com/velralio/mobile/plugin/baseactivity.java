/*
 * Extends a fixed activity class and routes context attachment, service binding and starting,
 * activity launches, theme and view-inflation setup, and finishing through SimpleActivityHelper,
 * each call keyed by the same fully qualified activity class name. Each override calls the helper
 * first and then the superclass, passing on the Intent or Context the helper returns.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongGiftCardHomeActivity;

public final class baseactivity extends MyElongGiftCardHomeActivity
{
	
	@Override
	protected void attachBaseContext(Context base)
	{
		// The incoming base context is not forwarded; the context returned by the helper is
		// attached instead.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongGiftCardHomeActivity"));
	}
	
    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags)
    {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongGiftCardHomeActivity", intent), conn, flags);
    }
    
	@Override
	public void finish()
	{
		// The stack is popped, with both an activity name and a package name, before
		// super.finish() runs.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongGiftCardHomeActivity", "com.velralio.android.myelong");
		super.finish();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Theme and inflate factory are set before super.onCreate, so they are in place when the
    	// superclass creates its views.
    	SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongGiftCardHomeActivity", this);
    	SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongGiftCardHomeActivity", this);
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		super.startActivityForResult(
				SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardHomeActivity", intent, requestCode, options), 
				requestCode, options);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// This two-argument form passes null options to the helper.
		super.startActivityForResult(
				SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongGiftCardHomeActivity", intent, requestCode, null), 
				requestCode);
	}
	
	@Override
	public ComponentName startService(Intent service)
	{
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongGiftCardHomeActivity", service));
	}
}
