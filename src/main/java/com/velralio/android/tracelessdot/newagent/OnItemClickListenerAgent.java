/*
 * Wraps an AdapterView item click listener and records each click with three values: the hashed
 * save id of the clicked item view, the hashed save id of the parent AdapterView as its container,
 * and the position as a string, such as "3" for the fourth row. Only the item view's parts are
 * written to Data.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.saviorconfig.SaviorConfigTool;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorConfigToolData;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnItemClickListenerAgent implements AdapterView.OnItemClickListener {

    private AdapterView.OnItemClickListener onItemClickListener;
    private String packageName;

    public OnItemClickListenerAgent(AdapterView.OnItemClickListener onItemClickListener, String packageName) {
        this.onItemClickListener = onItemClickListener;
        this.packageName = packageName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (InjectFilter.dontNeedInject(v)) {
            onItemClickListener.onItemClick(parent, v, position, id);
        } else {
            try {

                String key = ViewUtils.getSaveId(v, packageName, Data.page);
                Data.identifierID = key;
                Data.elementName = ViewUtils.getViewID(v);
                Data.elementType = ViewUtils.getViewType(v);
                String indentifier = ViewUtils.getViewKey(key);

                // The parent's key is built the same way as the item's; an AdapterView is not a
                // TextView, so its text part is empty.
                String containerKey = ViewUtils.getSaveId(parent, packageName, Data.page);
                String indentifier_container = ViewUtils.getViewKey(containerKey);
                SaviorRecorder.recordClick(indentifier, indentifier_container, String.valueOf(position));
                // Unlike the recorded click, the config tool is opened with the container
                // identifier while still being passed the item view; the wrapped listener is then
                // skipped.
                if (Savior.getInstance().getSaviorSupport().isDebug() && Savior.getInstance().getSaviorSupport().isSaviorConfigToolOpen()) {
                    SaviorConfigTool.getInstance().toViewConfigActivity(SaviorConfigToolData.currentActivity, indentifier_container, SaviorConfigToolData.currentPageName, v);
                    return;
                }
            } catch (Exception e) {

            }
            onItemClickListener.onItemClick(parent, v, position, id);
        }
    }
}
