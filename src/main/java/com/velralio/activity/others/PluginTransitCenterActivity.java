/*
 * Forwards to an activity inside a plugin, named by the "package" and "action" extras, copying
 * over all extras, then always finishes itself. Both startActivity and finish turn off the
 * transition animation, so the hop through this screen is not seen.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;

public class PluginTransitCenterActivity extends Activity {
	
	private final static String TAG = "PluginTransitCenterActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = this.getIntent();
		String pkgName = intent.getStringExtra("package");
		String action = intent.getStringExtra("action");
		// If either extra is missing, nothing is started and the activity just finishes.
		if(pkgName != null && action != null){
			Intent newIntent = null;
			try {
				newIntent = Mantis.getPluginIntent(this, pkgName, action);
				newIntent.putExtras(intent.getExtras());
				// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance instead
				// of stacking a new one.
				if(Mantis.isIntentPluginOnTop(this, pkgName, action)){
					newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// If getPluginIntent throws, newIntent stays null and nothing starts; if the later
				// check throws, the intent still starts without the flag.
				LogWriter.logException(TAG, -2, e);
			}
					
			if(newIntent != null)
				this.startActivity(newIntent);
		}
		finish();
	}
	
	@Override
	public void startActivity(Intent intent) {
		
		super.startActivity(intent);
		// overridePendingTransition exists from API level 5, hence the check.
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(0, 0);
		}
	}
	
	@Override
	public void finish() {
		
		super.finish();
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(0, 0);
		}
	}
	
}
