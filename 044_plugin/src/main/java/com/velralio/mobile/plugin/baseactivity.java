/*
 * Wraps a hotel activity so that its base context, activity launches, service calls, creation and
 * finish each go through a helper first, keyed by the same wrapped class name. Each intent-taking
 * override passes the helper's returned intent, not the caller's, on to the superclass.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.activity.HotelLotteryPopActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends HotelLotteryPopActivity {
    @Override
    protected void attachBaseContext(Context base) {
        // The supplied base context is never used; the context attached is whatever the helper
        // returns for the wrapped class name.
        super.attachBaseContext(SimpleActivityHelper
                .overrideAttachBaseContext("com.velralio.hotel.activity.HotelLotteryPopActivity"));
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int mode) {
        return super.bindService(
                SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.activity.HotelLotteryPopActivity",
                        intent),
                conn, mode);
    }

    @Override
    public void finish() {
        // The helper is called with the class and package names before super.finish runs.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.activity.HotelLotteryPopActivity",
                "com.velralio.android.hotel");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and view-inflate factory are set before super.onCreate, so both are in place while
        // the superclass creates the activity.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.activity.HotelLotteryPopActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.activity.HotelLotteryPopActivity", this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Options are passed as null, so both startActivityForResult overloads reach the helper
        // through the same five-argument call.
        super.startActivityForResult(
                SimpleActivityHelper.overrideStartActivityForResult(this,
                        "com.velralio.hotel.activity.HotelLotteryPopActivity", intent, requestCode, null),
                requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(
                SimpleActivityHelper.overrideStartActivityForResult(this,
                        "com.velralio.hotel.activity.HotelLotteryPopActivity", intent, requestCode, options),
                requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The returned ComponentName is the superclass's result for the helper's intent.
        return super.startService(SimpleActivityHelper
                .overrideStartService(this, "com.velralio.hotel.activity.HotelLotteryPopActivity", service));
    }
}
