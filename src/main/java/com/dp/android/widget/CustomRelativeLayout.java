package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A form row: a RelativeLayout whose value is the text of its input field (the first EditText in
 * it), or, for a row without one, of its last text view.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getText() {
        TextView[] found = new TextView[2];
        find(this, found);
        TextView field = found[0] != null ? found[0] : found[1];
        return field == null ? "" : field.getText();
    }

    /** found[0]: first EditText, found[1]: last TextView. */
    private static void find(ViewGroup group, TextView[] found) {
        for (int i = 0; i < group.getChildCount() && found[0] == null; i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                found[0] = (EditText) child;
            } else if (child instanceof TextView) {
                found[1] = (TextView) child;
            } else if (child instanceof ViewGroup) {
                find((ViewGroup) child, found);
            }
        }
    }
}
