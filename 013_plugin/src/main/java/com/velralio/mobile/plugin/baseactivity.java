/*
 * Routes this activity's base context, creation, activity launches, service calls and finish
 * through SimpleActivityHelper, always passing the fixed name of the parent activity class it
 * extends. Each launch or service override hands the helper's returned intent to the matching
 * superclass method.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * 插件占位Activity，将生命周期、启动和服务调用交给SimpleActivityHelper处理
 */
public final class baseactivity extends com.velralio.myelong.activity.friend.PointsRewardRankActivity
{
	@Override
	protected void attachBaseContext(Context base)
	{
		// The context given to the superclass is whatever the helper returns for the parent class
		// name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.friend.PointsRewardRankActivity"));
	}

	@Override
	protected void onCreate(Bundle savedInfoInstance)
	{
		// Theme and view inflate factory are set before super.onCreate so they are already in
		// place when the parent's creation code runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.friend.PointsRewardRankActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.friend.PointsRewardRankActivity", this);
		super.onCreate(savedInfoInstance);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// The request code goes to both the helper and the superclass unchanged; options are null
		// here.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.friend.PointsRewardRankActivity", intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.friend.PointsRewardRankActivity", intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent intent)
	{
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.friend.PointsRewardRankActivity", intent));
	}

	@Override
	public boolean bindService(Intent intent, ServiceConnection conn, int flags)
	{
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.friend.PointsRewardRankActivity", intent), conn, flags);
	}

	@Override
	public void finish()
	{
		// Both names are passed to the helper before super.finish is called.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.friend.PointsRewardRankActivity", "com.velralio.android.myelong");
		super.finish();
	}
}
