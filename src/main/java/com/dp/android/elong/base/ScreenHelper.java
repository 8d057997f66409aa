package com.dp.android.elong.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.R;

/**
 * What BaseActivity and BaseVolleyActivity share, for the one screen it is made for: the title in
 * the common header and the dropping of clicks that come too close together.
 */
public class ScreenHelper
{
    /**
     * Clicks closer together than this are dropped by isWindowLocked.
     */
    private static final long CLICK_INTERVAL = 500;

    private final Activity activity;
    private long lastClickTime;

    public ScreenHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * The screen title, also shown in the common header when the layout has one.
     */
    public void setHeader(String title)
    {
        activity.setTitle(title);
        View header = activity.findViewById(R.id.common_head_title);
        if (header instanceof TextView)
        {
            ((TextView) header).setText(title);
        }
    }

    /**
     * True for a click that follows the previous one too closely.
     */
    public boolean isWindowLocked()
    {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL)
        {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
