/*
 * Concrete picker over plain strings: the three constructors only forward to BaseScrollViewPicker,
 * and the one override supplies each item's label.
 */
package com.velralio.taoflight.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.taoflight.base.widget.BaseScrollViewPicker;

/**
 * 以字符串为选项的滚动选择控件
 */

public class FlightSearchSpaceSelectScrollPicker extends BaseScrollViewPicker<String> {
    public FlightSearchSpaceSelectScrollPicker(Context context) {
        super(context);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each string is shown as it is; a null item gives a null label.
     */
    @Override
    protected String getItemText(String data) {
        return data;
    }
}
