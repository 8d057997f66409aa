/*
 * Wraps an AdapterView long-click listener and records each long press as a click keyed by the
 * parent AdapterView, not by the pressed item. Every item in one list therefore shares one
 * identifier, and the position is not recorded. The InjectFilter check, however, looks at the item
 * view.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.saviorconfig.SaviorConfigTool;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorConfigToolData;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnItemLongClickListenerAgent implements AdapterView.OnItemLongClickListener {

    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private String packageName;

    public OnItemLongClickListenerAgent(AdapterView.OnItemLongClickListener onItemLongClickListener, String packageName) {
        this.onItemLongClickListener = onItemLongClickListener;
        this.packageName = packageName;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (InjectFilter.dontNeedInject(view)) {
            // The wrapped listener's result decides whether the long click is consumed, so it is
            // returned unchanged.
            return onItemLongClickListener.onItemLongClick(parent, view, position, id);
        } else {
            try {
                String key = ViewUtils.getSaveId(parent, packageName, Data.page);
                Data.identifierID = key;
                Data.elementName = ViewUtils.getViewID(parent);
                Data.elementType = ViewUtils.getViewType(parent);
                String indentifier = ViewUtils.getViewKey(key);
                SaviorRecorder.recordClick(indentifier);
                if (Savior.getInstance().getSaviorSupport().isDebug() && Savior.getInstance().getSaviorSupport().isSaviorConfigToolOpen()) {
                    SaviorConfigTool.getInstance().toViewConfigActivity(SaviorConfigToolData.currentActivity, indentifier, SaviorConfigToolData.currentPageName, view);
                    // Returning false reports the long click as not consumed while the config tool
                    // is open, and the wrapped listener is not called.
                    return false;
                }
            } catch (Exception e) {

            }
            // Also reached after a swallowed exception.
            return onItemLongClickListener.onItemLongClick(parent, view, position, id);
        }
    }
}
