/*
 * Lets a layout act as a checkable view by handing isChecked, setChecked and toggle to the first
 * Checkable view found in its subtree. Each call searches again, so child views added or removed
 * later take effect. If no Checkable view is found, isChecked reports false and the other two
 * calls do nothing.
 */
package com.velralio.payment.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Wraps a view into a checkable container
 */
public class CheckableContainer extends LinearLayout implements Checkable {

    public CheckableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        Checkable c;
        if ((c = findFirstCheckable(this)) != null) {
            return c.isChecked();
        }

        return false;
    }

    public void setChecked(boolean isChecked) {
        Checkable c;
        if ((c = findFirstCheckable(this)) != null) {
            c.setChecked(isChecked);
        }
    }

    public void toggle() {
        Checkable c;
        if ((c = findFirstCheckable(this)) != null) {
            c.toggle();
        }
    }

    /**
     * Depth-first in child order: a child that is itself Checkable is returned before any of its
     * own children are searched. For a row holding a plain layout that wraps a CheckBox, followed
     * by a RadioButton, the CheckBox wins because it is found first inside the earlier child.
     */
    private final static Checkable findFirstCheckable(ViewGroup g) {
        View currentChild;
        Checkable candidate;
        for (int i = 0, len = g.getChildCount(); i < len; ++i) {
            currentChild = g.getChildAt(i);
            if (currentChild instanceof Checkable) {
                return (Checkable) currentChild;
            } else if (currentChild instanceof ViewGroup) {
                candidate = findFirstCheckable((ViewGroup) currentChild);
                if (candidate != null) {
                    return candidate;
                }
            }
        }

        return null;
    }
}
