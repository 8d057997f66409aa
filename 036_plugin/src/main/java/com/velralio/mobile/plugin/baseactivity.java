/*
 * Subclasses FlightMealDetailActivity and routes context attachment, service binding and starting,
 * activity launches and finishing through SimpleActivityHelper, each time passing the parent
 * activity's class name as a fixed string. Each override hands the context or intent the helper
 * returns to the superclass in place of the original. onCreate runs the helper's theme and
 * inflate-factory steps first, and finish pops a stack entry keyed by class name and bundle name
 * before finishing.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.FlightMealDetailActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends FlightMealDetailActivity{

  
    @Override
    protected void attachBaseContext(Context newBase)
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        // newBase is never passed on; only the context the helper builds from the class name
        // reaches the superclass.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(pluginActivity));
    }


    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags)
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        return super.bindService(SimpleActivityHelper.overrideBindService(this, pluginActivity, intent), connection, flags);
    }

    @Override
    public void finish()
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        String bundleName     = "com.velralio.android.flight";
        // The stack entry is popped before super.finish runs, while the activity is still alive.
        SimpleActivityHelper.popActivityStack(pluginActivity, bundleName);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";

        // Both helper calls precede super.onCreate, so anything the parent inflates there comes
        // after them.
        SimpleActivityHelper.onCreateSetTheme(pluginActivity, this);

        SimpleActivityHelper.setCustomViewInflateFactory(pluginActivity, this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        // The two-argument form gives the helper null options and calls the superclass without
        // options.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, pluginActivity,intent, requestCode,null), requestCode);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, pluginActivity, intent, requestCode,options), requestCode,options);
    }

    @Override
    public ComponentName startService(Intent intent)
    {
        String pluginActivity = "com.velralio.flight.activity.FlightMealDetailActivity";
        return super.startService(SimpleActivityHelper.overrideStartService(this, pluginActivity, intent));
    }


}
