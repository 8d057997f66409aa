/*
 * Subclasses the withdraw-type activity so that context setup, service calls, activity launches
 * and finish first pass through SimpleActivityHelper, each keyed by the parent's fully qualified
 * class name. Intents and the base context given to the superclass are the helper's return values,
 * not the original arguments.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity;

/**
 * Plugin stub that routes context, service and activity calls of
 * WithdrawTypeSelectedActivity through SimpleActivityHelper.
 */
public final class baseactivity extends WithdrawTypeSelectedActivity
{
  protected void attachBaseContext(Context context)
  {
    // The incoming context is not passed on; the helper builds the base context from the class
    // name alone.
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity"));
  }

  public boolean bindService(Intent intent, ServiceConnection connection, int flags)
  {
    return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", intent), connection, flags);
  }

  public void finish()
  {
    // The stack entry is popped before super.finish() runs, using the class name and a package
    // string.
    SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", "com.velralio.android.myelong");
    super.finish();
  }

  protected void onCreate(Bundle bundle)
  {
    // Theme and inflate factory are set before super.onCreate, so both are in place before the
    // superclass's onCreate runs.
    SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", this);
    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", this);
    super.onCreate(bundle);
  }

  public void startActivityForResult(Intent intent, int requestCode)
  {
    // Passes null options to the helper, so this overload and the three-argument one share a
    // single rewrite path.
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", intent, requestCode, null), requestCode);
  }

  public void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", intent, requestCode, options), requestCode, options);
  }

  public ComponentName startService(Intent intent)
  {
    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity", intent));
  }
}
