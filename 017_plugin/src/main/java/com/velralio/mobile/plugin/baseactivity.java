/*
 * Stands in for the host activity it extends: each overridden lifecycle and component call first
 * passes through SimpleActivityHelper, keyed by the host class name, before reaching the parent.
 * The context, outgoing intents, theme and view inflate factory come from the helper, and
 * finishing also pops an activity stack.
 */
package com.velralio.mobile.plugin;

import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

/**
 * Activity代理，用以代理宿主Activity的依赖组件等资源<br>
 * modified contrast object: com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity
 */

public final class baseactivity extends com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity {
    @Override
    protected void attachBaseContext(android.content.Context base) {
        // The incoming base context is not passed on; the helper builds the context from the class
        // name alone.
        super.attachBaseContext(
            SimpleActivityHelper.overrideAttachBaseContext("com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity")
        );
    }
    @Override
    public boolean bindService(android.content.Intent service, android.content.ServiceConnection conn, int flags) {
        // Only the intent goes through the helper; the connection and flags reach the parent
        // unchanged.
        return super.bindService(SimpleActivityHelper.overrideBindService(this, "com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", service), conn, flags);
    }
    @Override
    public void finish() {
        // The stack is popped before super.finish(), using the class name and a package string.
        SimpleActivityHelper.popActivityStack("com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", "com.velralio.android.myelong");
        super.finish();
    }
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Theme and inflate factory are set before super.onCreate, so they are in place when the
        // parent's creation code runs.
        SimpleActivityHelper.onCreateSetTheme("com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", this);
        SimpleActivityHelper.setCustomViewInflateFactory("com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        // This overload has no options, so null goes to the helper.
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", intent, requestCode, null), requestCode);
    }
    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode, android.os.Bundle options) {
        super.startActivityForResult(SimpleActivityHelper.overrideStartActivityForResult(this, "com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", intent, requestCode, options), requestCode, options);
    }
    @Override
    public android.content.ComponentName startService(android.content.Intent service) {
        // The helper's returned intent is what the parent starts.
        return super.startService(SimpleActivityHelper.overrideStartService(this, "com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity", service));
    }
}
