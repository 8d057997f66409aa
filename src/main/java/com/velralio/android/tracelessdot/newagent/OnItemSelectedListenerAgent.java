/*
 * Wraps an AdapterView selection listener and forwards both callbacks to it with unchanged
 * arguments; unlike the click agents, it consults neither InjectFilter nor SaviorRecorder.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;
import android.widget.AdapterView;

public class OnItemSelectedListenerAgent implements AdapterView.OnItemSelectedListener {
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private String packageName;

    public OnItemSelectedListenerAgent(AdapterView.OnItemSelectedListener onItemSelectedListener, String packageName) {
        this.onItemSelectedListener = onItemSelectedListener;
        this.packageName = packageName;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        try {
            ViewUtils.getSaveId(parent, packageName, Data.page);
        } catch (Exception e) {

        }
        // Runs after the guarded step, so an exception there cannot stop the selection from
        // reaching the wrapped listener, which must not be null.
        onItemSelectedListener.onItemSelected(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        onItemSelectedListener.onNothingSelected(parent);
    }
}
