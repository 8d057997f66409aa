/*
 * Subclasses SetLoginPwdActivity so each lifecycle, service and activity call first passes through
 * SimpleActivityHelper, keyed by the target class name string. Intents are rewritten by the helper
 * before the superclass sends them, and the helper's activity stack entry is removed on finish.
 */
package com.velralio.mobile.plugin;

/**
 * Plugin host stub for SetLoginPwdActivity: routes context, service, activity and
 * theme handling through SimpleActivityHelper under the target activity's name.
 */
public final class baseactivity extends com.velralio.myelong.activity.SetLoginPwdActivity {


    protected void attachBaseContext(android.content.Context context){
        // The incoming context argument is not forwarded; the base context is whatever the helper
        // returns for the target class name.
        super.attachBaseContext(com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.SetLoginPwdActivity"));
    }
	
    public boolean bindService(android.content.Intent intent, android.content.ServiceConnection serviceconnection, int flag){
        return super.bindService(com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.SetLoginPwdActivity", intent), serviceconnection, flag);
    }
	
    public void finish(){
        // Runs before super.finish(), so the helper drops its stack entry while the activity is
        // still live.
        com.velralio.mobile.plugin.utils.SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.SetLoginPwdActivity", "com.velralio.android.myelong");
        super.finish();
    }
	
	protected void onCreate(android.os.Bundle bundle) {
        // Theme and inflate factory must be set before super.onCreate, since Android applies
        // themes and inflater factories only before views are inflated.
        com.velralio.mobile.plugin.utils.SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.SetLoginPwdActivity", this);
        com.velralio.mobile.plugin.utils.SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.SetLoginPwdActivity", this);
         super.onCreate(bundle);
    }

    public void startActivityForResult(android.content.Intent intent, int flag){
        // The overload without options passes null as the helper's bundle argument.
        super.startActivityForResult(com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.SetLoginPwdActivity", intent, flag, null), flag);
    }
    
    public void startActivityForResult(android.content.Intent intent, int flag, android.os.Bundle bundle){
        super.startActivityForResult(com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.SetLoginPwdActivity", intent, flag, bundle), flag, bundle);
    }
    public android.content.ComponentName startService(android.content.Intent intent){
        // The helper rewrites the service intent before the superclass starts it.
        return super.startService(com.velralio.mobile.plugin.utils.SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.SetLoginPwdActivity", intent));
    }

}
