/*
 * Static hook for activity creation that records a page load. It resolves the page class name,
 * publishes it in Data.page for the listener agents and records the hashed "package||page" key
 * with SaviorRecorder.recordLoad.
 */
package com.velralio.android.tracelessdot.newagent;

import android.app.Activity;

import com.velralio.android.tracelessdot.SaviorRecorder;

public class OnCreateListenerAgent {

    public static void onCreate(Activity activity, String packageName) {
        try {
            String className = activity.getClass().getName();
            // For the two plugin base activity classes the superclass name is used, so those
            // activities are recorded under their parent's page name.
            if ("com.velralio.mobile.plugin.baseactivity".equals(className) || "com.velralio.mobile.plugin.baseactivity_translucent".equals(className)) {
                className = activity.getClass().getSuperclass().getName();
            }
            Data.page = className;
            String key = ViewUtils.getSaveId(packageName, className);
            String indentifier = ViewUtils.getViewKey(key);
            SaviorRecorder.recordLoad(indentifier);
        } catch (Exception e) {

        }
    }

}
