/*
 * Wraps an existing activity so that its context, theme, view inflation, service calls, activity
 * launches and finishing first go through SimpleActivityHelper, keyed by the parent's fully
 * qualified class name. Each override then delegates to the parent, passing along the helper's
 * result where there is one.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongInvoiceLogisticActivity;

public final class baseactivity extends MyElongInvoiceLogisticActivity {

	protected void attachBaseContext(Context base) {
		// The context handed to the parent is the one built by the helper from the class name.
		super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongInvoiceLogisticActivity"));
	}

	public void finish() {
		// The helper runs before the parent's finish, while this activity is still live.
		SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", "com.velralio.android.myelong");
		super.finish();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before the parent's onCreate, so they are in place
		// before any layout is inflated.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", this);
		super.onCreate(savedInstanceState);
	}

	public boolean bindService(Intent service, ServiceConnection conn,int flags) {
		// Only the intent is rewritten; conn and flags reach the parent unchanged.
		return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", service), conn, flags);
	}

	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", service));
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		// Passes null options so both overloads share one helper entry point.
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", intent,requestCode, null),requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode,Bundle options) {
		super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongInvoiceLogisticActivity", intent,requestCode, options),requestCode,options);
	}
}
