/*
 * Routes this activity's setup and launch calls through SimpleActivityHelper before its superclass
 * FlightBindSelfActivity handles them, passing the superclass's name as a string on each call. The
 * base context and the intents given to bindService, startService and startActivityForResult are
 * swapped for what the helper returns. finish pops a stack entry first.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.FlightBindSelfActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

// activity super hook
public final class baseactivity extends FlightBindSelfActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate, so they are in place when the
		// superclass creates its views.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.FlightBindSelfActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.FlightBindSelfActivity", this);
        super.onCreate(savedInstanceState);
	}	
    @Override
    protected void attachBaseContext(Context newBase) {
		// newBase is ignored; only the context the helper returns is attached.
		Context base = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.FlightBindSelfActivity");
		super.attachBaseContext(base);
    }
	@Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		// The caller's conn and flags pass through unchanged; only the intent is replaced.
		Intent intent = SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.FlightBindSelfActivity", service);
		return super.bindService(intent, conn, flags);
	}
	@Override
    public ComponentName startService(Intent service) {
		Intent intent = SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.FlightBindSelfActivity", service);
		return super.startService(intent);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		Intent real_intent =SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightBindSelfActivity", intent, requestCode, options);
		super.startActivityForResult(real_intent, requestCode, options);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The two-argument overload passes null options, so both overloads use the same helper
		// call.
		Intent real_intent =SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.FlightBindSelfActivity", intent, requestCode, null);
		super.startActivityForResult(real_intent, requestCode);
	}

	@Override
	public void finish() {
        // Runs before super.finish, so the stack entry is gone before the activity finishes.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.FlightBindSelfActivity", "com.velralio.android.flight");
		super.finish();
	}
}
