/*
 * Subclasses MyElongUserInfoEditActivity and, in each override, passes one class-name string to
 * SimpleActivityHelper before delegating to the superclass. The base context, service intents and
 * activity intents that the superclass receives are the ones the helper returns. The stack
 * bookkeeping is done before the normal finish.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.MyElongUserInfoEditActivity;

/**
 * Plugin stub for MyElongUserInfoEditActivity: routes context, theme, service and
 * activity calls through SimpleActivityHelper.
 */
public final class baseactivity extends MyElongUserInfoEditActivity{
    @Override
    protected void attachBaseContext(Context newBase) {
        // The superclass receives the context the helper builds for this class name.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.MyElongUserInfoEditActivity"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate, so they are already in place
        // when the superclass creates its views.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.MyElongUserInfoEditActivity",this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.MyElongUserInfoEditActivity",this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // The rewritten intent goes to the superclass, while conn and flags pass through
        // unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this,"com.velralio.myelong.activity.MyElongUserInfoEditActivity",service),conn,flags);
    }


    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this,"com.velralio.myelong.activity.MyElongUserInfoEditActivity",service));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload passes null options to the helper, so both overloads use one rewrite path.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.MyElongUserInfoEditActivity",intent,requestCode,null),requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this,"com.velralio.myelong.activity.MyElongUserInfoEditActivity",intent,requestCode,options),requestCode,options);
    }

    @Override
    public void finish() {
        // The stack entry, keyed by the class name and a package-style name, is popped before
        // super.finish() runs.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.MyElongUserInfoEditActivity","com.velralio.android.myelong");
        super.finish();
    }
}
