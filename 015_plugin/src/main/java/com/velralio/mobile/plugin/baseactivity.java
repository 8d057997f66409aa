/*
 * Subclasses HotelDetailsActivity and routes its context, theme, view inflation, activity
 * launches, service calls and finish through SimpleActivityHelper, each call keyed by the same
 * CLASSNAME. Intents are swapped for the helper's result before reaching the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelDetailsActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelDetailsActivity {

    private static final String CLASSNAME = "com.velralio.hotel.activity.HotelDetailsActivity";
    private static final String PACKAGENAME = "com.velralio.android.hotel";
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming newBase is discarded, and the context the helper returns for CLASSNAME is
        // what reaches the superclass.
        newBase = SimpleActivityHelper.overrideAttachBaseContext(CLASSNAME);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate so they are in place before the
        // superclass builds its views.
        SimpleActivityHelper.onCreateSetTheme(CLASSNAME, this);
        SimpleActivityHelper.setCustomViewInflateFactory(CLASSNAME, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only the intent is replaced; requestCode goes to the superclass unchanged.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, CLASSNAME, intent, requestCode, null), requestCode);
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, CLASSNAME, intent, requestCode, options), requestCode, options);
    }
    
    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, CLASSNAME,intent), conn, flags);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this,CLASSNAME, service));
    }

    @Override
    public void finish() {
        // The stack entry is popped before super.finish, passing both the class and package names.
        SimpleActivityHelper.popActivityStack(CLASSNAME, PACKAGENAME);
        super.finish();
    }

}
