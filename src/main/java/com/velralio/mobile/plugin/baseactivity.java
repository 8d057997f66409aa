/*
 * Relay screen: on creation it drops incoming extras, empties and persists the shared activity
 * stack record, starts the home tab activity by class name with clear-top, then finishes itself.
 */
package com.velralio.mobile.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.mobile.plugin.hr.ActivityStackManager;

public class baseactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(getIntent().getExtras()!=null) {
            // Later reads of getIntent() extras see an empty bundle instead of caller values.
            getIntent().replaceExtras(new Bundle());
        }
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().clear();//清栈
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(getPackageName(), "com.velralio.activity.others.TabHomeActivity");
        startActivity(intent);
        finish();
    }
}
