/*
 * Subclasses a hotel refund detail activity and routes its context setup, theme, view inflation,
 * activity launches, service starts and binds, and finish through SimpleActivityHelper, keying
 * each call by the parent's fully qualified class name. Each override hands the helper's returned
 * context or intent to the matching superclass method.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.myelong.HotelRefundDetailActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelRefundDetailActivity
{
  protected void attachBaseContext(Context context)
  {
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.myelong.HotelRefundDetailActivity"));
  }

  public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags)
  {
    return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", intent), serviceConnection, flags);
  }

  public void finish()
  {
    // The helper's stack entry is popped before super.finish runs.
    SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", "com.velralio.android.hotel");
    super.finish();
  }

  protected void onCreate(Bundle bundle)
  {
    // Theme and inflate factory are applied before super.onCreate, where the parent inflates its
    // views; set afterwards, they would not reach those views.
    SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", this);
    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", this);
    super.onCreate(bundle);
  }

  public void startActivityForResult(Intent intent, int requestCode)
  {
    // Null options let both overloads share one helper path, with requestCode forwarded unchanged.
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", intent, requestCode, null), requestCode);
  }

  public void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", intent, requestCode, options), requestCode, options);
  }

  public ComponentName startService(Intent intent)
  {
    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.myelong.HotelRefundDetailActivity", intent));
  }
}
