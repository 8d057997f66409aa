/*
 * Subclass of the hotel map activity that sends its lifecycle and launch calls through
 * SimpleActivityHelper, each time passing the parent activity's class name as a key. The theme and
 * view inflate factory are set before the parent's onCreate, and the base context is swapped when
 * it is attached. Outgoing activity-start, service-start and bind intents go through the helper
 * before they reach the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.NewHotelDetailsMapActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends NewHotelDetailsMapActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls run before super.onCreate, so they take effect before the parent's
        // onCreate code.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.NewHotelDetailsMapActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.NewHotelDetailsMapActivity", this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void finish() {
        // The stack entry, keyed by class name and package name, is popped before super.finish.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.NewHotelDetailsMapActivity", "com.velralio.android.hotel");
    	super.finish();
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
    	// The helper's context is attached instead of newBase, which is ignored.
    	super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.NewHotelDetailsMapActivity"));
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload has no options, so it passes null to the helper and then forwards the
        // intent the helper returns.
        Intent intentnew = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.NewHotelDetailsMapActivity", intent, requestCode, (Bundle)null);
        super.startActivityForResult(intentnew, requestCode);
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Intent intentnew = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.NewHotelDetailsMapActivity", intent, requestCode, options);
        super.startActivityForResult(intentnew, requestCode, options);
    }
    
    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.NewHotelDetailsMapActivity", service));
    }
    
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Only the intent is rewritten; conn and flags reach super unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.NewHotelDetailsMapActivity", service), conn, flags);
    }
}
