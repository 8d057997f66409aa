package com.velralio.android.saviorconfig;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.velralio.android.tracelessdot.utils.SaviorLog;

/**
 * Debug tool of the traceless tracking: with the tool switched on, a tapped view shows its
 * recorded identifier and page instead of running the app's handler.
 */
public class SaviorConfigTool {

    private static SaviorConfigTool sInstance;

    public static synchronized SaviorConfigTool getInstance() {
        if (sInstance == null) {
            sInstance = new SaviorConfigTool();
        }
        return sInstance;
    }

    public void toViewConfigActivity(Activity activity, String identifier, String pageName, View view) {
        String info = pageName + "\n" + identifier;
        SaviorLog.log(info);
        if (activity != null) {
            Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
        }
    }
}
