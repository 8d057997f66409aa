/*
 * Subclasses the hotel share activity and routes its context attachment, service binding and
 * starting, activity launches, theme setup and finish through SimpleActivityHelper, each call
 * keyed by the parent class's fully qualified name. Every override hands the helper's result, or
 * its own unchanged arguments, on to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelKanJiaShareActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity
    extends HotelKanJiaShareActivity
{

    public baseactivity()
    {
    }

    protected void attachBaseContext(Context context)
    {
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.activity.HotelKanJiaShareActivity"));
    }

    public boolean bindService(Intent intent, ServiceConnection serviceconnection, int i)
    {
        // The intent returned by the helper is what gets bound; the connection and flags pass
        // through unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelKanJiaShareActivity", intent), serviceconnection, i);
    }

    public void finish()
    {
        // The stack pop runs before super.finish(), with the host package name as its second key.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelKanJiaShareActivity", "com.velralio.android.hotel");
        super.finish();
    }

    protected void onCreate(Bundle bundle)
    {
        // Both helper calls run before super.onCreate, so their effects are in place when the
        // superclass sets itself up.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelKanJiaShareActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelKanJiaShareActivity", this);
        super.onCreate(bundle);
    }

    public void startActivityForResult(Intent intent, int i)
    {
        // The same request code goes to the helper and to super, so results come back under the
        // caller's code.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelKanJiaShareActivity", intent, i, null), i);
    }

    public void startActivityForResult(Intent intent, int i, Bundle bundle)
    {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.activity.HotelKanJiaShareActivity", intent, i, bundle), i, bundle);
    }

    public ComponentName startService(Intent intent)
    {
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.activity.HotelKanJiaShareActivity", intent));
    }
}
