/*
 * Sends this activity's launches, service starts and binds, base context, theme, view inflation
 * and finish through SimpleActivityHelper, each time keyed by the AuthStateActivity class name.
 * Each outgoing intent goes to the helper first, and the superclass receives the intent the helper
 * returns. In onCreate, theme and inflate factory are set up before the superclass runs, and
 * finish pops the stack before the superclass finishes.
 */
package com.velralio.mobile.plugin;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Plugin stub for AuthStateActivity that routes context, theme, launch and service calls
 * through SimpleActivityHelper.
 */
public final class baseactivity extends com.velralio.myelong.activity.auth.AuthStateActivity {
	public void startActivityForResult(android.content.Intent intent, int i){
		// No options bundle exists in this overload, so the helper gets null for it.
		intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.auth.AuthStateActivity", intent, i, null);
		super.startActivityForResult(intent, i);
	}

	public void startActivityForResult(android.content.Intent intent, int i, android.os.Bundle bundle){
		intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.auth.AuthStateActivity", intent, i, bundle);
		super.startActivityForResult(intent, i, bundle);
	}
	

	protected void onCreate(android.os.Bundle bundle) {
		// Both helper calls run before super.onCreate, so they are in place when the superclass's
		// onCreate starts.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.auth.AuthStateActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.auth.AuthStateActivity", this);
		super.onCreate(bundle);
	}

	public void finish() {
		// The stack is popped before super.finish.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.auth.AuthStateActivity", "com.velralio.android.myelong");
		super.finish();
	}

	protected void attachBaseContext(android.content.Context context) {
		// The context argument is not used; the superclass gets whatever the helper builds from
		// the class name alone.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.auth.AuthStateActivity"));
	}
	
	public android.content.ComponentName startService(android.content.Intent intent) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.auth.AuthStateActivity", intent));
	}

	public boolean bindService(android.content.Intent intent, android.content.ServiceConnection conn, int flags) {
		// Only the intent is rewritten; the connection and flags pass through unchanged.
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.auth.AuthStateActivity", intent), conn, flags);
	}
}
