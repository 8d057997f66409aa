/*
 * Subclasses the hotel list-map activity so that its base context, service binding and starting,
 * activity starting and finishing all pass through SimpleActivityHelper, keyed by the superclass's
 * fully qualified name. Each override hands the helper's returned context or intent to the
 * matching superclass method.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelLazyListMapActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Plugin stub for HotelLazyListMapActivity that routes context, lifecycle and
 * intent calls through SimpleActivityHelper.
 */
public final class baseactivity
  extends HotelLazyListMapActivity
{
  protected void attachBaseContext(Context context)
  {
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelLazyListMapActivity"));
  }
  
  public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags)
  {
    // Only the intent is rewritten; the connection and flags reach the superclass unchanged.
    return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelLazyListMapActivity", intent), serviceConnection, flags);
  }
  
  public void finish()
  {
    // Runs before super.finish(), so the stack entry is removed while this activity is still live.
    SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelLazyListMapActivity", "com.velralio.android.hotel");
    super.finish();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // Theme and inflate factory come before super.onCreate, because Android needs both set before
    // the superclass inflates any views.
    SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelLazyListMapActivity", this);
    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelLazyListMapActivity", this);
    super.onCreate(savedInstanceState);
  }
  
  public void startActivityForResult(Intent intent, int requestCode)
  {
    // This overload passes null options to the helper; the one below passes its own.
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelLazyListMapActivity", intent, requestCode, null), requestCode);
  }
  
  public void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelLazyListMapActivity", intent, requestCode, options), requestCode, options);
  }
  
  public ComponentName startService(Intent intent)
  {
    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelLazyListMapActivity", intent));
  }
}
