/*
 * Runs GlobalFlightListActivity's code under a plugin identity: each hook first passes PLUGIN_NAME
 * to SimpleActivityHelper, which supplies the context, theme, inflate factory and rewritten
 * intents, then defers to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends com.velralio.flight.activity.global.GlobalFlightListActivity {
/**
 * Holds the superclass's fully qualified name, used as the key in every helper call.
 */
private static final String PLUGIN_NAME = "com.velralio.flight.activity.global.GlobalFlightListActivity";
    protected void attachBaseContext(android.content.Context mbase) {
        // The incoming context is discarded and the helper's context is attached instead.
        mbase = com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideAttachBaseContext(PLUGIN_NAME);
        super.attachBaseContext(mbase);
    }
    protected void onCreate(android.os.Bundle bundle) {
        // Theme and inflate factory are set before super.onCreate so they apply to anything it
        // inflates.
        com.velralio.mobile.plugin.utils.SimpleActivityHelper.onCreateSetTheme(PLUGIN_NAME,this);
        com.velralio.mobile.plugin.utils.SimpleActivityHelper.setCustomViewInflateFactory(PLUGIN_NAME,this);
        super.onCreate(bundle);
    }
public void startActivityForResult(Intent intent, int requestCode) {
    // Options are null here; the three-argument overload passes its own.
    intent =com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(this,PLUGIN_NAME,intent,requestCode,null);
        super.startActivityForResult(intent, requestCode);
}
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
intent =com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(this,PLUGIN_NAME,intent,requestCode,options);
        super.startActivityForResult(intent, requestCode,options);
    }
public android.content.ComponentName startService(android.content.Intent intent){
    // Starting or binding uses the helper's intent, not the caller's.
    android.content.Intent ibc =  SimpleActivityHelper.overrideStartService(this,PLUGIN_NAME,intent);
    return  super.startService(ibc);
}
public boolean bindService(android.content.Intent intent, android.content.ServiceConnection conn, int flag){
    android.content.Intent ibc =  SimpleActivityHelper.overrideBindService(this,PLUGIN_NAME,intent);
    return  super.bindService(ibc,conn,flag);
}
public void finish(){
    // Pops this activity's stack entry, keyed by PLUGIN_NAME and the package string, before
    // finishing.
    SimpleActivityHelper.popActivityStack(PLUGIN_NAME,"com.velralio.android.flight");
    super.finish();
}
}
