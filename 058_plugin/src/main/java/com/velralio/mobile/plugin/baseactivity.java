/*
 * Wraps the withdraw confirmation activity so that its base context, theme, view inflation,
 * service calls and activity starts all pass through SimpleActivityHelper. Each call gives the
 * helper the parent activity's fully qualified class name as a key.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity;

/**
 * 提现
 */
public final class baseactivity extends WithdrawConfirmActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context handed to the parent comes from the helper, keyed by the parent class name;
        // newBase itself is not passed on.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity", service), conn, flags);
    }

    /**
     * 当前Activity关闭的时候出栈
     */
    @Override
    public void finish() {
        // The stack entry is popped before super.finish() runs, keyed by the parent class name and
        // a package name.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme and inflate factory are set before super.onCreate, so they are already in place
        // when the parent's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity",this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity",this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload has no options, so null is given to the helper; the returned intent is
        // started.
        super.startActivityForResult(SimpleActivityHelper.
                overrideStartActivityForResult(this, "com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity",intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.
                overrideStartActivityForResult(this, "com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity", intent, requestCode, options),requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The service intent is rewritten by the helper before the platform sees it.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.withdraw.WithdrawConfirmActivity", service));
    }
}
