/*
 * Subclasses InvoiceTitleListActivity and routes its base context, service calls, activity
 * launches, creation and finishing through SimpleActivityHelper, keyed each time by the
 * superclass's fully qualified name. Each override hands the helper's returned context or intent
 * to the matching superclass method.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.InvoiceTitleListActivity;

public final class baseactivity extends InvoiceTitleListActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		// newBase is never passed to the helper, so the base context comes only from the helper's
		// result for the key.
		super.attachBaseContext(SimpleActivityHelper
				.overrideAttachBaseContext("com.velralio.myelong.activity.invoice.InvoiceTitleListActivity"));
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(SimpleActivityHelper
				.overrideBindService(this,
						"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
						service), conn, flags);
	}

	@Override
	public void finish() {
		// Runs before super.finish, while this activity is still live.
		SimpleActivityHelper.popActivityStack(
				"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
				"com.velralio.android.myelong");
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both helper calls come before super.onCreate, so whatever they set on this activity is
		// in place when the superclass's creation code runs.
		SimpleActivityHelper.onCreateSetTheme(
				"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
				this);
		SimpleActivityHelper
				.setCustomViewInflateFactory(
						"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
						this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// This form passes null options to the helper, while the form below also forwards its
		// options to the superclass.
		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(
						this,
						"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
						intent, requestCode, null), requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(SimpleActivityHelper
				.overrideStartActivityForResult(
						this,
						"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
						intent, requestCode, options), requestCode, options);
	}

	@Override
	public ComponentName startService(Intent service) {
		return super.startService(SimpleActivityHelper
				.overrideStartService(this,
						"com.velralio.myelong.activity.invoice.InvoiceTitleListActivity",
						service));
	}

}
