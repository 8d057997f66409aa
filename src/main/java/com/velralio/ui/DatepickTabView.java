/*
 * Two-tab switcher for a first and a second date, built by inflating date_picker_tab_switcher and
 * keeping references to each tab's container, title and date text. The chosen tab is shown by
 * setSelected on its container and black text, the other by an unselected container and gray text.
 * firstSelected records which tab is chosen: toggle flips it, and setFrsDateSelect and
 * setSndDateSelect force it. The first tab starts chosen, and llFstDay and llSndDay are public, so
 * outside code can reach the two containers directly.
 */
package com.velralio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

public class DatepickTabView extends LinearLayout {
    public LinearLayout llFstDay = null;
    private android.widget.TextView fstTitle = null;
    private android.widget.TextView fstDate = null;
    public LinearLayout llSndDay = null;
    private android.widget.TextView sndTitle = null;
    private android.widget.TextView sndDate = null;
    /**
     * Kept in step with the tabs' look by initView, toggle and the two forcing setters; toggle
     * picks its direction from this flag alone.
     */
    public boolean firstSelected = true;// 第一个被选中

    public DatepickTabView(Context context) {
        super(context);
        initView();
    }

    public DatepickTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // initView must run first, because fstTitle and sndTitle are only assigned there. A
        // missing fstTitle or sndTitle attribute returns null and leaves the inflated layout's
        // text as it is.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DatepickTabView);
        String text1 = a.getString(R.styleable.DatepickTabView_fstTitle);
        if (text1 != null) {
            fstTitle.setText(text1);
        }
        String text2 = a.getString(R.styleable.DatepickTabView_sndTitle);
        if (text2 != null) {
            sndTitle.setText(text2);
        }
        a.recycle();
    }

    public void initView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        // Inflated with no parent and then added by addView, so the MATCH_PARENT width and
        // WRAP_CONTENT height set just below are what this layout uses.
        View mView = mLayoutInflater.inflate(R.layout.date_picker_tab_switcher, null);
        LinearLayout.LayoutParams mWaplayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(mWaplayoutParams);
        llFstDay = (LinearLayout) mView.findViewById(R.id.llFstDay);
        fstTitle = (TextView) mView.findViewById(R.id.txtFstTitle);
        fstDate = (TextView) mView.findViewById(R.id.txtFstDate);

        llSndDay = (LinearLayout) mView.findViewById(R.id.llSndDay);
        sndTitle = (TextView) mView.findViewById(R.id.txtSndTitle);
        sndDate = (TextView) mView.findViewById(R.id.txtSndDate);
        // Starting look: first tab chosen, matching the initial true of firstSelected.
        llFstDay.setSelected(true);
        llSndDay.setSelected(false);

        fstTitle.setTextColor(Color.BLACK);
        fstDate.setTextColor(Color.BLACK);
        sndTitle.setTextColor(Color.GRAY);
        sndDate.setTextColor(Color.GRAY);
        addView(mView);
    }

    public void setDateFst(String strDate) {
        fstDate.setText(strDate);
    }

    public void setDateSnd(String strDate) {
        sndDate.setText(strDate);
    }

    public void setTitleFst(String title) {
        fstTitle.setText(title);
    }

    public void setTitleSnd(String title) {
        sndTitle.setText(title);
    }

    public void toggle() {
        // Each branch applies the other tab's look and then inverts the flag, so two calls restore
        // the starting state.
        if (firstSelected) {
            llFstDay.setSelected(false);
            llSndDay.setSelected(true);
            fstTitle.setTextColor(Color.GRAY);
            fstDate.setTextColor(Color.GRAY);
            sndTitle.setTextColor(Color.BLACK);
            sndDate.setTextColor(Color.BLACK);
            firstSelected = (firstSelected ? false : true);

        } else {
            llFstDay.setSelected(true);
            llSndDay.setSelected(false);
            fstTitle.setTextColor(Color.BLACK);
            fstDate.setTextColor(Color.BLACK);
            sndTitle.setTextColor(Color.GRAY);
            sndDate.setTextColor(Color.GRAY);
            firstSelected = (firstSelected ? false : true);

        }
    }

    /**
     * Forces the first-tab look whatever the current state is.
     */
    public void setFrsDateSelect() {
        llFstDay.setSelected(true);
        llSndDay.setSelected(false);
        fstTitle.setTextColor(Color.BLACK);
        fstDate.setTextColor(Color.BLACK);
        sndTitle.setTextColor(Color.GRAY);
        sndDate.setTextColor(Color.GRAY);
        firstSelected = true;
    }

    /**
     * Forces the second-tab look whatever the current state is.
     */
    public void setSndDateSelect() {
        llFstDay.setSelected(false);
        llSndDay.setSelected(true);
        fstTitle.setTextColor(Color.GRAY);
        fstDate.setTextColor(Color.GRAY);
        sndTitle.setTextColor(Color.BLACK);
        sndDate.setTextColor(Color.BLACK);
        firstSelected = false;
    }

}
