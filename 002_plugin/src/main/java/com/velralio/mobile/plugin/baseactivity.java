/*
 * A final activity subclass of UserHomePageInfoEditActivity that sends every context and lifecycle
 * hook it overrides through SimpleActivityHelper, passing the fixed superclass name so the helper
 * can supply the base context and rewrite service and activity-launch intents before the
 * superclass sees them. finish pops a stack entry keyed by that name and a package name, and
 * onCreate applies theme and inflate-factory setup before the superclass runs.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.UserHomePageInfoEditActivity;

public final class baseactivity extends UserHomePageInfoEditActivity {
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContextWrapper#attachBaseContext(android.content.
	 * Context)
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		// The superclass receives the context built by the helper from the class name instead of
		// the one passed in.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.UserHomePageInfoEditActivity"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContextWrapper#startService(android.content.Intent)
	 */
	@Override
	public ComponentName startService(Intent service) {
		// Only the intent is rewritten; the returned ComponentName comes straight from the
		// superclass.
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.UserHomePageInfoEditActivity", service));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContextWrapper#bindService(android.content.Intent,
	 * android.content.ServiceConnection, int)
	 */
	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.UserHomePageInfoEditActivity", service), conn, flags);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#startActivityForResult(android.content.Intent, int)
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The two-argument form passes null options to the helper, so both overloads share one
		// rewriting path.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UserHomePageInfoEditActivity", intent,
				requestCode, null), requestCode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#startActivityForResult(android.content.Intent, int,
	 * android.os.Bundle)
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UserHomePageInfoEditActivity", intent,
				requestCode, options), requestCode, options);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// The stack entry is popped before the real finish runs.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.UserHomePageInfoEditActivity", "com.velralio.android.myelong");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * onCreate setTheme
		 */
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.UserHomePageInfoEditActivity", this);

		/**
		 * setCustomViewInflateFactory
		 */
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.UserHomePageInfoEditActivity", this);
		// Theme and factory are set first so any views inflated during the superclass's onCreate
		// already use them.
		super.onCreate(savedInstanceState);
	}
}
