/*
 * Wraps CitySelectActivity so that each overridden hook first calls SimpleActivityHelper with the
 * same fixed class-name string and hands the helper's result to the superclass. The helper gives
 * the base context, the rewritten service and activity intents, the theme and the view inflater
 * factory. finish asks the helper to pop a stack entry first.
 */
package com.velralio.mobile.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;
import com.velralio.myelong.activity.CitySelectActivity;

public final class baseactivity extends CitySelectActivity {


    /**
     * 使用插件提供的Context替代传入的base
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The incoming base is not given to the helper, so the superclass is attached to whatever
        // context the helper builds from the class name alone.
        Context newBase = SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.CitySelectActivity");
		super.attachBaseContext(newBase);
    }
    
        @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {

        Intent newService = SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.CitySelectActivity", service);
        return super.bindService(newService, conn, flags);
    }
    

    @Override
    public void finish() {
        // The entry is popped before super.finish runs, keyed by the class name and a package
        // string.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.CitySelectActivity" ,"com.velralio.android.myelong");
        super.finish();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设定主题
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.CitySelectActivity", this);
        
        // 设定CustomView的Inflater
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.CitySelectActivity", this);
        
        // Theme and inflater factory are set before super.onCreate, so they are already in place
        // if the superclass inflates views there.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This two-argument form passes null options to the helper, but the super call keeps its
        // own two-argument form.
        Intent newIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.CitySelectActivity", intent, requestCode, null);
        
        super.startActivityForResult(newIntent, requestCode);
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Only the intent is replaced; requestCode and options reach the superclass unchanged.
        Intent newIntent = SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.CitySelectActivity", intent, requestCode, options);
        super.startActivityForResult(newIntent, requestCode, options);
    }
    
	
	@Override
    public ComponentName startService(Intent service){
		// As in bindService, only the intent is swapped, and the returned ComponentName comes
		// straight from the superclass.
		Intent newIntent = SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.CitySelectActivity", service);
		return super.startService(newIntent);
	}
    	
}
