/*
 * Wraps a View.OnClickListener with the same logging steps as the checked-change agent. Filtered
 * views go straight through; for all others a save id is recorded as a click before the wrapped
 * handler runs.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;

import com.velralio.android.saviorconfig.SaviorConfigTool;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorConfigToolData;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnClickListenerAgent implements View.OnClickListener {

    private View.OnClickListener onClickListener;
    private String packageName;

    public OnClickListenerAgent(View.OnClickListener onClickListener, String packageName) {
        this.onClickListener = onClickListener;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        if (InjectFilter.dontNeedInject(v)) {
            onClickListener.onClick(v);
        } else {
            try {
                // Example: package "com.example", page "com.example.MainActivity" and a Button
                // with id name "ok" and text "OK" give
                // "com.example||com.example.MainActivity||android.widget.Button||ok||OK", which
                // getViewKey then hashes.
                String key = ViewUtils.getSaveId(v, packageName, Data.page);
                Data.identifierID = key;
                Data.elementName = ViewUtils.getViewID(v);
                Data.elementType = ViewUtils.getViewType(v);
                String indentifier = ViewUtils.getViewKey(key);
                SaviorRecorder.recordClick(indentifier);
                // The early return skips the app's click handler while the config tool is in use.
                if (Savior.getInstance().getSaviorSupport().isDebug() && Savior.getInstance().getSaviorSupport().isSaviorConfigToolOpen()) {
                    SaviorConfigTool.getInstance().toViewConfigActivity(SaviorConfigToolData.currentActivity, indentifier, SaviorConfigToolData.currentPageName, v);
                    return;
                }
            } catch (Exception e) {

            }
            onClickListener.onClick(v);
        }
    }
}
