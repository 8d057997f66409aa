/*
 * Static hook for activity resume that records nothing but refreshes shared state. It sets
 * Data.page and stores the current activity, its hashed "package||page" identifier and its page
 * name in SaviorConfigToolData, resolving plugin base activities to their superclass as the create
 * hook does.
 */
package com.velralio.android.tracelessdot.newagent;

import android.app.Activity;

import com.velralio.android.tracelessdot.SaviorConfigToolData;

public class OnResumeListenerAgent {
    public static void onResume(Activity activity, String packageName) {
        try {
            String className = activity.getClass().getName();
            if ("com.velralio.mobile.plugin.baseactivity".equals(className) || "com.velralio.mobile.plugin.baseactivity_translucent".equals(className)) {
                className = activity.getClass().getSuperclass().getName();
            }
            Data.page = className;
            String key = ViewUtils.getSaveId(packageName, Data.page);
            String indentifier = ViewUtils.getViewKey(key);
            // Click agents open the config tool on this activity, so it always refers to the last
            // resumed one.
            SaviorConfigToolData.currentActivity = activity;
            SaviorConfigToolData.currentPageIdentifier = indentifier;
            SaviorConfigToolData.currentPageName = className;
        } catch (Exception e) {

        }
    }

}
