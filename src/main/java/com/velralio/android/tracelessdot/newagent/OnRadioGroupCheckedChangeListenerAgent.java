/*
 * Wraps a RadioGroup check listener and records each change as a click on the group itself. The
 * save id comes from the group's type, its id name and an empty text part, since a RadioGroup is
 * not a TextView. The checked button id i is not part of the key, so every choice within one group
 * records the same identifier.
 */
package com.velralio.android.tracelessdot.newagent;

import android.widget.RadioGroup;

import com.velralio.android.saviorconfig.SaviorConfigTool;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorConfigToolData;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnRadioGroupCheckedChangeListenerAgent implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    private String packageName;

    public OnRadioGroupCheckedChangeListenerAgent(RadioGroup.OnCheckedChangeListener onCheckedChangeListener, String packageName) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.packageName = packageName;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Filtered groups go straight to the wrapped listener; the early return takes the place of
        // the else branch that the other agents use.
        if (InjectFilter.dontNeedInject(radioGroup)) {
            onCheckedChangeListener.onCheckedChanged(radioGroup, i);
            return;
        }
        try {
            String key = ViewUtils.getSaveId(radioGroup, packageName, Data.page);
            Data.identifierID = key;
            Data.elementName = ViewUtils.getViewID(radioGroup);
            Data.elementType = ViewUtils.getViewType(radioGroup);
            String indentifier = ViewUtils.getViewKey(key);
            SaviorRecorder.recordClick(indentifier);
            // With the config tool open in debug builds, the app's handler is skipped.
            if (Savior.getInstance().getSaviorSupport().isDebug() && Savior.getInstance().getSaviorSupport().isSaviorConfigToolOpen()) {
                SaviorConfigTool.getInstance().toViewConfigActivity(SaviorConfigToolData.currentActivity, indentifier, SaviorConfigToolData.currentPageName, radioGroup);
                return;
            }
        } catch (Exception e) {

        }
        onCheckedChangeListener.onCheckedChanged(radioGroup, i);
    }
}
