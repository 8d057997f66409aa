/*
 * Debug screen that, once its layout is ready, pops a selection window chosen by the "debugType"
 * intent extra and then acts on the user's choice as an IValueSelectorListener. Type 1 opens the
 * log menu. Type 0 and any other value open the server picker, preselected with
 * DebugUtils.netDefaultIndex. onValueSelected tells the two menus apart by id: 0 saves the chosen
 * server index, and 1 shows, clears or saves the network log.
 */
package com.velralio.taoflight.activity;

import android.view.View;

import com.dp.android.elong.Utils;
import com.velralio.android.taoflight.R;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.taoflight.base.activity.PluginBaseActivity;
import com.velralio.taoflight.utils.DebugUtils;

public class FlightDebugActivity extends PluginBaseActivity implements IValueSelectorListener
{
    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_debug);

        View debugView = findViewById(R.id.debug_parent);
        // Posting to the view defers the popup until the view has been attached and laid out, so
        // the window has a parent to show over.
        debugView.post(new Runnable()
        {
            @Override
            public void run()
            {
                dealWithDebugType();
            }
        });
    }

    // 处理具体的调试类型
    private void dealWithDebugType()
    {
        // A missing extra reads as 0, which opens the server picker.
        final int debugType = getIntent().getIntExtra("debugType", 0);
        switch (debugType)
        {
        case 0:
            DebugUtils.popupDebugServerSelectWindow(this, FlightDebugActivity.this, DebugUtils.netDefaultIndex(this));
            break;
        case 1:
            DebugUtils.popupDebugLogSelectWindow(this, FlightDebugActivity.this);
            break;
        default:
            DebugUtils.popupDebugServerSelectWindow(this, FlightDebugActivity.this, DebugUtils.netDefaultIndex(this));
            break;
        }
    }

    @Override
    public void onValueSelected(int id, Object... values)
    {
        // values[0] carries the chosen index.
        int indexSelect = Utils.convertToInt(values[0], 0);
        // id 0 is handled as a server choice and id 1 as a log-menu choice; other ids are ignored.
        if (id == 0)
        {
            DebugUtils.netServerSave(this, indexSelect);
        }
        else if (id == 1)
        {
            switch (indexSelect)
            {
            // Index 0, and any index other than 1 or 2, shows the log list.
            case 0:
                DebugUtils.popupDebugLogInfoListWindow(this);
                break;
            case 1:
                DebugUtils.networkLogClear(this);
                break;
            case 2:
                DebugUtils.networkLogSave(this);
                break;
            default:
                DebugUtils.popupDebugLogInfoListWindow(this);
                break;
            }
        }
    }

}
