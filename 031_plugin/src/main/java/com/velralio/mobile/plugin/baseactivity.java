/*
 * Wraps a parent activity so that its context, creation, finishing, activity starts and service
 * calls first go through SimpleActivityHelper, each call keyed by the same parent class name
 * string. The helper supplies the base context, and sets the theme and view inflate factory before
 * the parent's onCreate. It updates its activity stack on finish and may replace intents before
 * the superclass receives them.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongBankCardInfoActivity;

public final class baseactivity extends MyElongBankCardInfoActivity {

  @Override
	public void finish() {
    SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongBankCardInfoActivity", "com.velralio.android.myelong");
    super.finish();
	}

	@Override
  protected void attachBaseContext(Context paramContext) {
    // The incoming paramContext is not forwarded; the context returned by the helper is attached
    // instead.
    super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongBankCardInfoActivity"));
  }

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		// Both helper calls run before super.onCreate, so the theme and inflate factory are
		// already set when the parent's onCreate runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongBankCardInfoActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongBankCardInfoActivity", this);
		super.onCreate(paramBundle);
	}

  @Override
  public void startActivityForResult(Intent paramIntent, int paramInt) {
    // This overload has no options bundle, so null is passed; the request code reaches super
    // unchanged.
    Intent localIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongBankCardInfoActivity", paramIntent, paramInt, null);
    super.startActivityForResult(localIntent, paramInt);
  }

  @Override
  public void startActivityForResult(Intent paramIntent, int paramInt, Bundle paramBundle) {
    Intent localIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongBankCardInfoActivity", paramIntent, paramInt, paramBundle);
    super.startActivityForResult(localIntent, paramInt, paramBundle);
  }

  @Override
  public boolean bindService(Intent paramIntent, ServiceConnection paramServiceConnection, int paramInt) {
    // Only the intent may be replaced; the connection and flags pass through as given.
    Intent localIntent = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongBankCardInfoActivity", paramIntent);
    return super.bindService(localIntent, paramServiceConnection, paramInt);
  }

  @Override
  public ComponentName startService(Intent serviceIntent) {
    Intent intent = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongBankCardInfoActivity", serviceIntent);
    return super.startService(intent);
  }
}
