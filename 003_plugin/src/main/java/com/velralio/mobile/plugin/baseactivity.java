/*
 * Wraps a parent activity so that its context, launches, service calls, finishing and creation
 * first go through SimpleActivityHelper, each keyed by the same fixed class-name string. Each
 * override hands the helper's result to the superclass, so the parent only ever receives the
 * rewritten Context or Intent.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.global.GlobalFlightDetailActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * <b>functions</b><br>
 * 在该类中<br>
 * 1、覆盖attachBaseContext方法，使用SimpleActivityHelper提供的Context<br>
 * 2、覆盖startActivityForResult方法，由SimpleActivityHelper改写跳转的Intent<br>
 * 3、覆盖bindService方法，由SimpleActivityHelper改写服务的Intent<br>
 * 4、覆盖startService方法，由SimpleActivityHelper改写服务的Intent<br>
 * 5、覆盖finish方法，对activityStack中activity的移除<br>
 * 6、覆盖onCreate方法，设置主题和自定义的视图Inflate工厂<br>
 */
public final class baseactivity extends GlobalFlightDetailActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming newBase is ignored; the base context comes entirely from the helper for the
        // given class name.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.global.GlobalFlightDetailActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.global.GlobalFlightDetailActivity", service), conn, flags);
    }

    @Override
    public void finish() {
        // The stack entry keyed by class name and package string is popped before super.finish()
        // runs.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.global.GlobalFlightDetailActivity", "com.velralio.android.flight");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls come before super.onCreate, since a theme or inflater factory set
        // after the parent inflates its views would not apply to them.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.global.GlobalFlightDetailActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.global.GlobalFlightDetailActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes null options so both overloads share one rewrite path; requestCode goes to the
        // helper and is reused as-is.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.global.GlobalFlightDetailActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.global.GlobalFlightDetailActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        // Only the service Intent is rewritten; the superclass's ComponentName is returned
        // directly.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.global.GlobalFlightDetailActivity", service));
    }
}
