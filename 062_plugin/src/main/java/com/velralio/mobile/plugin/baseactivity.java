/*
 * An activity that extends HtmlShowActivity and passes its context, theme, view inflation,
 * activity starts and service calls through SimpleActivityHelper. Each call names the
 * HtmlShowActivity class, and the helper's result goes on to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.flight.activity.HtmlShowActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

// Plugin stand-in for HtmlShowActivity: routes context, intents and lifecycle through SimpleActivityHelper.
public final class baseactivity extends HtmlShowActivity {
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // newBase is ignored; the base context comes only from the helper, keyed by the class
        // name.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.flight.activity.HtmlShowActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags)
    {
        // Only the intent is rewritten; conn and flags pass through unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.flight.activity.HtmlShowActivity", service),
                    conn, flags);
    }

    @Override
    public void finish()
    {
        // The stack entry is popped before super.finish() runs.
        SimpleActivityHelper.popActivityStack("com.velralio.flight.activity.HtmlShowActivity", "com.velralio.android.flight");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme and inflate factory are set before super.onCreate, so they are in place when
        // the superclass builds its views.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.flight.activity.HtmlShowActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.flight.activity.HtmlShowActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // The helper gets null options here, unlike the three-argument overload below.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.HtmlShowActivity", intent, requestCode, null),
                        requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.flight.activity.HtmlShowActivity", intent, requestCode, options),
                        requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service)
    {
        // Only the intent is rewritten before the real start.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.flight.activity.HtmlShowActivity", service));
    }
}
