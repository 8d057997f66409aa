/*
 * Wraps a CompoundButton check listener so that each change is logged as a click first. Unless
 * InjectFilter excludes the button, it builds a save id from the package, Data.page and the
 * button's type, id name and text, stores those parts in Data and records the hashed id through
 * SaviorRecorder.recordClick.
 */
package com.velralio.android.tracelessdot.newagent;

import android.widget.CompoundButton;

import com.velralio.android.saviorconfig.SaviorConfigTool;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorConfigToolData;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnCheckedChangeListenerAgent implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private String packageName;

    public OnCheckedChangeListenerAgent(CompoundButton.OnCheckedChangeListener onCheckedChangeListener, String packageName) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.packageName = packageName;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (InjectFilter.dontNeedInject(v)) {
            onCheckedChangeListener.onCheckedChanged(v, isChecked);
        } else {
            try {

                // Data.page is set by the create and resume agents, so the id names the last
                // activity those hooks saw.
                String key = ViewUtils.getSaveId(v, packageName, Data.page);
                Data.identifierID = key;
                Data.elementName = ViewUtils.getViewID(v);
                Data.elementType = ViewUtils.getViewType(v);

                String indentifier = ViewUtils.getViewKey(key);
                SaviorRecorder.recordClick(indentifier);
                // In debug builds with the config tool open, the config screen for this element
                // opens and the wrapped listener is not called.
                if (Savior.getInstance().getSaviorSupport().isDebug() && Savior.getInstance().getSaviorSupport().isSaviorConfigToolOpen()) {
                    SaviorConfigTool.getInstance().toViewConfigActivity(SaviorConfigToolData.currentActivity, indentifier, SaviorConfigToolData.currentPageName, v);
                    return;
                }
            } catch (Exception e) {

            }
            // Any exception while recording is swallowed, so the app's handler still runs.
            onCheckedChangeListener.onCheckedChanged(v, isChecked);
        }
    }
}
