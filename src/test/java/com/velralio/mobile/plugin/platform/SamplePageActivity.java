package com.velralio.mobile.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Page of the test plugin (stubs/server/data/plugin), written in the form of the generated plugin stubs
 * (002..068): plugin context, theme and inflate factory from SimpleActivityHelper, stack pop on finish.
 */
public class SamplePageActivity extends Activity {

    static final String K = "com.velralio.android.sample";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SimpleActivityHelper.overrideAttachBaseContext(getClass().getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SimpleActivityHelper.onCreateSetTheme(getClass().getName(), this);
        SimpleActivityHelper.setCustomViewInflateFactory(getClass().getName(), this);
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("plugin_page", "layout", K));
    }

    @Override
    public void finish() {
        SimpleActivityHelper.popActivityStack(getClass().getName(), K);
        super.finish();
    }
}
