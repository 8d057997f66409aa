/*
 * Subclasses HotelOrderInvoiceActivity and routes context attachment, service starts and binds,
 * activity launches and finish through SimpleActivityHelper, passing the parent class name each
 * time so the helper acts for that target. Theme and inflater setup happen in onCreate before the
 * parent's onCreate, and finish pops the helper's stack before the activity closes.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.invoice.HotelOrderInvoiceActivity;

public final class baseactivity extends HotelOrderInvoiceActivity {
    
    @Override	
    protected void attachBaseContext(Context newBase) {
        // The argument newBase is not used; the base context handed to super is whatever the
        // helper returns for the class name.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(HotelOrderInvoiceActivity.class.getName()));
    }

    @Override
    public ComponentName startService(Intent service) {
        // Super receives the helper's returned intent, which may differ from the caller's.
        return super.startService(SimpleActivityHelper.overrideStartService(this, HotelOrderInvoiceActivity.class.getName(), service));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn,
            int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, HotelOrderInvoiceActivity.class.getName(), service), conn, flags);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        /**动态设置目标Activity 主题*/
        SimpleActivityHelper.onCreateSetTheme(HotelOrderInvoiceActivity.class.getName(), this);
        /**注入自定义LayoutInflaterFactory*/
        SimpleActivityHelper.setCustomViewInflateFactory(HotelOrderInvoiceActivity.class.getName(), this);
		// Runs after the theme and factory calls so they are in place before the parent's
		// onCreate.
		super.onCreate(savedInstanceState);
	}
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both overloads share this helper call; this form passes null options.
        final Intent newIntent = SimpleActivityHelper.
                overrideStartActivityForResult(this, HotelOrderInvoiceActivity.class.getName(), intent, requestCode, null);
        super.startActivityForResult(newIntent, requestCode);
        
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        final Intent newIntent = SimpleActivityHelper.
                overrideStartActivityForResult(this, HotelOrderInvoiceActivity.class.getName(), intent, requestCode, options);
        super.startActivityForResult(newIntent, requestCode, options);
    }

    @Override
	public void finish() {
        /** 出栈前从插件Activity栈中移除 */
        SimpleActivityHelper.popActivityStack(HotelOrderInvoiceActivity.class.getName(), "com.velralio.android.myelong");
        // The helper's stack drops this entry before the activity itself finishes.
        super.finish();
	}
 
	
}
