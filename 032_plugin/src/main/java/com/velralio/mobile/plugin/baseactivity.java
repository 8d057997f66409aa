/*
 * Wraps ReserveInvoiceDetailActivity so that its base context, theme, view inflation, activity
 * launches and service calls pass through SimpleActivityHelper before reaching the framework. Each
 * hook gives the helper the parent's fully qualified class name as a string, then calls super with
 * whatever the helper returned.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity;

/**
 * 插件化Activity代理类.
 */
public final class baseactivity extends ReserveInvoiceDetailActivity {

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The Intent returned by the helper replaces the caller's, so the rewritten one is
        // launched.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and inflate factory are set before super.onCreate, so both are in place while the
		// parent's onCreate runs.
		SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", this);
		SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", this);
		super.onCreate(savedInstanceState);
	}

	@Override
    public void finish() {
        // The helper is told of the finish, with the class name and a package string, before
        // super.finish runs.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload has no options bundle, so null is passed to the helper.
        intent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", intent, requestCode, null);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context supplied by the system is not used; the base context is whatever the helper
        // returns for this class name.
        newBase = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity");
        super.attachBaseContext(newBase);
    }

    @Override
    public ComponentName startService(Intent service) {
        // Service intents are rewritten the same way as activity intents before the framework sees
        // them.
        service = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", service);
        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        service = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity", service);
        return super.bindService(service, conn, flags);
    }
 
}
