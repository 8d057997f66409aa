/*
 * TextView that refuses to enter the pressed state on devices below API level 16, and otherwise
 * behaves as usual. The version check runs once, when the class loads.
 */
package com.velralio.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class FixedListTextView extends TextView {

    private static final boolean INTERCEPT_PRESS_TRUE_STATE = Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN;

    public FixedListTextView(Context context) {
        super(context);
    }

    public FixedListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only setPressed(true) is dropped, so a pressed state can still be cleared with false.
        if (INTERCEPT_PRESS_TRUE_STATE && pressed) {
            return;
        }

        super.setPressed(pressed);
    }

}
