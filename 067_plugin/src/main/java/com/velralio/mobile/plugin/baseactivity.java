/*
 * Stands in for the activity class it extends, routing the context, theme, view inflation, service
 * and activity starts, and finish through SimpleActivityHelper, each call keyed by that class's
 * fully qualified name. Every override calls the helper first and then hands the superclass the
 * helper's result in place of the original argument.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongRefundAndTransferActivity;

/**
 * Activity代理类，主要是通过修改父类指向到Activity动态加载之后对应的父类的Activity
 * 比如动态加载IndexActivity,那么父类对应的会变成IndexActivity，传入插件相关的生命周期回调
 */
public final class baseactivity extends MyElongRefundAndTransferActivity {


    @Override
    protected void attachBaseContext(Context newBase) {
        // newBase is not passed to the helper, so the superclass is attached only to the context
        // the helper returns for the class name.
        Context modifiedContext = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongRefundAndTransferActivity");
        super.attachBaseContext(modifiedContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are applied before super.onCreate runs, so the superclass's
        // setup sees them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongRefundAndTransferActivity", this);
    	SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongRefundAndTransferActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The superclass receives the helper's returned intent, not the caller's.
        Intent modifiedIntent = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.MyElongRefundAndTransferActivity", service);
        return super.startService(modifiedIntent);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        Intent modifiedIntent = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.MyElongRefundAndTransferActivity", service);
        return super.bindService(modifiedIntent, conn, flags);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload has no options, so null is passed to the helper.
        Intent pluginIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongRefundAndTransferActivity", intent, requestCode, null);
        super.startActivityForResult(pluginIntent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Intent pluginIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.MyElongRefundAndTransferActivity", intent, requestCode, options);
        super.startActivityForResult(pluginIntent, requestCode, options);
    }

    @Override
    public void finish() {
        // The stack entry is popped before the superclass finishes, keyed by the class name and a
        // package name.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongRefundAndTransferActivity", "com.velralio.android.myelong");
        super.finish();
    }
}
