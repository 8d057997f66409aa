/*
 * Subclasses SelectPositionActivity and passes its context setup, theme, view inflation, finish,
 * service and activity-start calls through SimpleActivityHelper, always keyed by the parent class
 * name. Each override hands the helper's result to the superclass in place of the caller's
 * argument.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends SelectPositionActivity {

  @Override
  protected void attachBaseContext(Context newBase) {
    // The helper's returned context replaces newBase, which is not passed to the helper at all.
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity"));
  }

  @Override
  public void finish() {
    // The stack entry is popped, keyed by class and package name, before super.finish runs.
    SimpleActivityHelper.popActivityStack("com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", "com.velralio.android.hotel");
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Theme and inflate factory are set before super.onCreate, so they are in place when the
    // superclass inflates its views.
    SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", this);
    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ComponentName startService(Intent service) {
    // The superclass starts the intent the helper returns, not the caller's.
    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", service));
  }

  @Override
  public boolean bindService(Intent service, ServiceConnection conn, int flags) {
    return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", service), conn, flags);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // This overload gives the helper null options, while the one below forwards the caller's
    // options.
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", intent, requestCode, null), requestCode);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.baidulbs.mapactivity.SelectPositionActivity", intent, requestCode, options), requestCode, options);
  }

}
