/*
 * Subclasses CheckRouteActivity so that its creation, finishing, activity and service starts,
 * service binding and base context each pass through SimpleActivityHelper first, keyed by the
 * parent's fully qualified class name. The helper's return value is handed on to the superclass in
 * place of the caller's argument.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

public final class baseactivity extends CheckRouteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and inflate factory are set before super.onCreate, because a theme or factory
        // applied after it would not reach views created during it.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The stack entry is popped before super.finish, using the parent class name and a package
        // string.
        SimpleActivityHelper.popActivityStack("com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", "com.velralio.android.hotel");
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This overload has no options bundle, so the helper gets null for it.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", intent, requestCode, null), requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", intent, requestCode, options), requestCode, options);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", service));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The helper receives only the class name, not newBase, so the context given to super
        // depends on the name alone.
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext("com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity"));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.hotel.baidulbs.mapactivity.CheckRouteActivity", service), conn, flags);
    }
}
