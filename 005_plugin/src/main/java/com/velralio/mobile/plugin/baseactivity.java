/*
 * Stands in for the host home-page activity and routes its context, lifecycle, activity-start and
 * service calls through SimpleActivityHelper, always passing the same fixed activity class name as
 * the key. Each override hands the superclass whatever context or intent the helper returns
 * instead of the original.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.UserHomePageActivity;

/**
 * 代理 com.velralio.myelong.activity.UserHomePageActivity 这个类
 */
public final class baseactivity extends UserHomePageActivity {
	@Override
	protected void attachBaseContext(Context newBase) {
            // newBase is not passed on; the context returned by the helper for this class name is
            // attached instead.
            super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.UserHomePageActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
            // The service intent is replaced by the helper's result before binding; conn and flags
            // pass through unchanged.
            return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.UserHomePageActivity", service), conn, flags);
	}

	@Override
	public void finish() {
	    // Pops this activity's stack entry, keyed by class and package name, before the superclass
	    // finishes.
	    SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.UserHomePageActivity", "com.velralio.android.myelong");
	    super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Theme and inflate factory are set before super.onCreate, where the superclass may
	    // inflate its views.
	    SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.UserHomePageActivity", this);
	    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.UserHomePageActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The two-argument overload passes null options so both overloads share one helper call.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UserHomePageActivity", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UserHomePageActivity", intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent service) {
	    // The started service intent is the helper's rewritten one.
	    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.UserHomePageActivity", service));
	}
	
}
