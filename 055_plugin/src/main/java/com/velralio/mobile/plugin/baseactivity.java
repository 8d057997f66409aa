/*
 * Subclasses WithdrawCompleteActivity and overrides context attachment, onCreate, finish, service
 * binding and starting, and both startActivityForResult overloads. Each override first passes its
 * arguments to SimpleActivityHelper along with the superclass's fully qualified name, so the
 * helper can act per activity. Where the helper returns an Intent or Context, that value goes to
 * super in place of the original.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity;

// Plugin stub that routes context, service and activity calls of the wrapped activity through SimpleActivityHelper.
public final class baseactivity extends WithdrawCompleteActivity {
protected void attachBaseContext(Context context) {
	// The base context given to super is the one the helper returns for this class name; the
	// incoming context argument is not passed on.
	super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity"));
}
	public   boolean  bindService ( Intent service, ServiceConnection conn,int flags) {
		return  super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity", service), conn, flags);
	}
	public void finish() {
	   // The helper's stack entry, keyed by class name and the second string, is popped before
	   // super.finish() runs.
	   SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity","com.velralio.android.myelong");
	   super.finish();
	}
  protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity",this);
    super.onCreate(savedInstanceState);
  }

public void startActivityForResult(Intent intent,int requestCode) {
	// Passes null options so both overloads go through the same helper call.
	super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity", intent,requestCode,null),requestCode);
  }

public void startActivityForResult(Intent intent,int requestCode,Bundle options) {
	super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity", intent,requestCode,options),requestCode,options);
  }

	public ComponentName startService(Intent intent) {
	    return  super.startService(SimpleActivityHelper.overrideStartService(this,"com.velralio.myelong.activity.withdraw.WithdrawCompleteActivity",intent)); 
	  }


}
