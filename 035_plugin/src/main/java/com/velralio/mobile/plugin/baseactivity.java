/*
 * Subclasses UploadImagesActivity so that context attachment, service binding and starting,
 * activity launches, theming and finishing each pass through SimpleActivityHelper first, keyed by
 * the wrapped activity's class name. Outgoing intents go to the helper, and whatever intent it
 * returns is what the superclass receives.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.UploadImagesActivity;

// Plugin wrapper that routes context, service and activity calls through SimpleActivityHelper.
public final class baseactivity extends UploadImagesActivity
{

    @Override
    protected void attachBaseContext(final Context base) {
        // The superclass gets the context the helper builds from the class name alone; the
        // incoming base is not passed on.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.UploadImagesActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.UploadImagesActivity", service), conn, flags);
    }

    @Override
    public void finish() {
        // The helper's stack entry for this class and package is removed before the superclass
        // finishes.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.UploadImagesActivity", "com.velralio.android.myelong");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helper calls run before super.onCreate, so the theme and view factory are already
        // set when the superclass's onCreate runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.UploadImagesActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.UploadImagesActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The two-argument form passes null options to the helper.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UploadImagesActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.UploadImagesActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent serviceIntent) {
        // The superclass starts whichever intent the helper returns.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.UploadImagesActivity", serviceIntent));
    }
}
