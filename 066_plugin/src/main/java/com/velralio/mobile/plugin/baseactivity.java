/*
 * Subclasses a host activity and, before each lifecycle, activity-start or service call, hands the
 * activity's class name to SimpleActivityHelper. Where the helper returns an intent or context,
 * that value replaces the one given to the superclass, so the superclass only sees the helper's
 * output.
 */
package com.velralio.mobile.plugin;

/**
 * Plugin stub for RefundProgressDetailActivity; routes lifecycle, activity and service calls
 * through SimpleActivityHelper.
 */
public final class baseactivity extends
    com.velralio.flight.activity.RefundProgressDetailActivity {
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    // Both helper calls run before super.onCreate, so the theme and inflate factory are already
    // set when the superclass's creation runs.
    com.velralio.mobile.plugin.utils.SimpleActivityHelper
        .onCreateSetTheme("com.velralio.flight.activity.RefundProgressDetailActivity",
            baseactivity.this);
    com.velralio.mobile.plugin.utils.SimpleActivityHelper
        .setCustomViewInflateFactory("com.velralio.flight.activity.RefundProgressDetailActivity",
            baseactivity.this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void attachBaseContext(android.content.Context newBase) {
    // The incoming newBase is not passed on; the superclass gets only the context the helper
    // builds from the activity name.
    super
        .attachBaseContext(com.velralio.mobile.plugin.utils.SimpleActivityHelper
            .overrideAttachBaseContext("com.velralio.flight.activity.RefundProgressDetailActivity"));
  }

  @Override
  public void finish() {
    // The helper is told which activity and package are leaving before the normal finish runs.
    com.velralio.mobile.plugin.utils.SimpleActivityHelper
        .popActivityStack("com.velralio.flight.activity.RefundProgressDetailActivity",
            "com.velralio.android.flight");
    super.finish();
  }

  @Override
  public void startActivityForResult(android.content.Intent intent, int requestCode) {
    // The two-argument variant passes null as options to the helper, then starts whatever intent
    // the helper returns.
    intent = com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(baseactivity.this, "com.velralio.flight.activity.RefundProgressDetailActivity", intent, requestCode, null);
    super.startActivityForResult(intent, requestCode);

  }

  @Override
  public void startActivityForResult(android.content.Intent intent, int requestCode,
      android.os.Bundle options) {
    intent = com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(baseactivity.this,"com.velralio.flight.activity.RefundProgressDetailActivity", intent, requestCode, options);
    super.startActivityForResult(intent, requestCode, options);
  }

  @Override
  public android.content.ComponentName startService(android.content.Intent service) {
    service = com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartService(
        baseactivity.this, "com.velralio.flight.activity.RefundProgressDetailActivity", service);
    return super.startService(service);
  }

  @Override
  public boolean bindService(android.content.Intent service, android.content.ServiceConnection conn,
      int flags) {
    // Only the intent is rewritten; the connection and flags reach bindService unchanged.
    service = com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideBindService(
        baseactivity.this, "com.velralio.flight.activity.RefundProgressDetailActivity", service);
    return super.bindService(service, conn, flags);
  }
}
