/*
 * Stands in for a host activity class by subclassing it and routing lifecycle, context, theme,
 * activity-start and service calls through SimpleActivityHelper before the superclass sees them.
 * Every hook passes the same fully qualified class name, so the helper can tie each call to the
 * activity being represented.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongCommonTravellerCityActivity;

public final class baseactivity extends MyElongCommonTravellerCityActivity {

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(
        SimpleActivityHelper
            .overrideAttachBaseContext("com.velralio.myelong.activity.MyElongCommonTravellerCityActivity"));
  }

  @Override
  public boolean bindService(Intent service, ServiceConnection conn, int flags) {
    // The helper may hand back a different Intent, and that returned Intent, not the caller's, is
    // what the superclass binds.
    return super.bindService(SimpleActivityHelper
        .overrideBindService(this, "com.velralio.myelong.activity.MyElongCommonTravellerCityActivity",
            service), conn, flags);
  }

  @Override
  public void finish() {
    // The stack entry, keyed by class name and package name, is popped before super.finish() runs.
    SimpleActivityHelper
        .popActivityStack("com.velralio.myelong.activity.MyElongCommonTravellerCityActivity",
            "com.velralio.android.myelong");

    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme and inflate factory are set before super.onCreate, so both are in place when the
    // superclass builds its views.
    SimpleActivityHelper
        .onCreateSetTheme("com.velralio.myelong.activity.MyElongCommonTravellerCityActivity", this);

    SimpleActivityHelper
        .setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongCommonTravellerCityActivity",
            this);

    super.onCreate(savedInstanceState);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // This overload passes null options to the helper, so both startActivityForResult forms share
    // one rewrite path.
    super.startActivityForResult(SimpleActivityHelper
        .overrideStartActivityForResult(this,
            "com.velralio.myelong.activity.MyElongCommonTravellerCityActivity", intent,
            requestCode, null), requestCode);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    super.startActivityForResult(SimpleActivityHelper
            .overrideStartActivityForResult(this,
                "com.velralio.myelong.activity.MyElongCommonTravellerCityActivity", intent,
                requestCode, options), requestCode,
        options);
  }

  @Override
  public ComponentName startService(Intent service) {
    // As with binding, the superclass starts the Intent that the helper returns.
    return super.startService(SimpleActivityHelper
        .overrideStartService(this, "com.velralio.myelong.activity.MyElongCommonTravellerCityActivity",
            service));
  }
}
