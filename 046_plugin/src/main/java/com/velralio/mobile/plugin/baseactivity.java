/*
 * Wraps the address add/modify activity so that its base context, service binding and starting,
 * theme, view inflation, finishing and activity launches all go through SimpleActivityHelper
 * first. Each call names the wrapped class by its fully qualified name. The helper returns a
 * replacement Context or Intent, and that replacement goes to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity;

public final class baseactivity
  extends MyElongAddressAddOrModifyActivity
{
  protected void attachBaseContext(Context context)
  {
    // The incoming context argument is not passed on. The base context is whatever the helper
    // returns for the class name alone.
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity"));
  }
  
  public boolean bindService(Intent intent, ServiceConnection connection, int flags)
  {
    return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", intent), connection, flags);
  }
  
  public void finish()
  {
    // The stack entry is popped, keyed by class and package name, before super.finish() runs.
    SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", "com.velralio.android.myelong");
    super.finish();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // The theme and the inflate factory are set before super.onCreate, so they are in place when
    // the superclass's onCreate runs.
    SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", this);
    SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", this);
    super.onCreate(savedInstanceState);
  }
  
  public void startActivityForResult(Intent intent, int requestCode)
  {
    // This overload has no options, so it passes null to the helper.
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", intent, requestCode, null), requestCode);
  }
  
  public void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", intent, requestCode, options), requestCode, options);
  }
  
  public ComponentName startService(Intent intent)
  {
    return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.invoice.MyElongAddressAddOrModifyActivity", intent));
  }
}
