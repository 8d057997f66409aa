/*
 * Runs a parent activity with its creation, context, activity and service launches, and finishing
 * first passed through SimpleActivityHelper, keyed by the parent's class name. Each override hands
 * the helper's returned context or intent on to the inherited method.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.friend.FriendMatePostDetailActivity;

/**
 * The class is final, so getSuperclass().getName() in every method always yields
 * FriendMatePostDetailActivity's name.
 */
public final class baseactivity extends FriendMatePostDetailActivity {

	protected void attachBaseContext(Context context) {
		// The incoming context is not passed to the helper; the context it returns from the class
		// name alone is attached instead.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(this.getClass().getSuperclass().getName()));
	}

	public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
		return super.bindService(SimpleActivityHelper.overrideBindService(this, this.getClass().getSuperclass().getName(), intent), connection, flags);
	}

	public void finish() {
		// The stack entry is popped before super.finish(), using the parent name plus a fixed
		// package string.
		SimpleActivityHelper.popActivityStack(this.getClass().getSuperclass().getName(),"com.velralio.android.myelong");
		super.finish();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// Theme and inflate factory are set before super.onCreate, so they are in place when the
		// parent builds its views.
		SimpleActivityHelper.onCreateSetTheme(this.getClass().getSuperclass().getName(),this);
		SimpleActivityHelper.setCustomViewInflateFactory(this.getClass().getSuperclass().getName(),this);
		super.onCreate(savedInstanceState);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		// This two-argument form passes null options to the helper.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, this.getClass().getSuperclass().getName(), intent, requestCode, null), requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,this.getClass().getSuperclass().getName(), intent, requestCode, options), requestCode, options);
	}



	public ComponentName startService(Intent intent) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, this.getClass().getSuperclass().getName(), intent));
	}
	
	
	
}
