/*
 * Row of page indicator dots in which the dot at the current index shows the highlighted drawable
 * and the rest show the normal one. initViews clears and rebuilds the row for a given count, and
 * setCurrent repaints the highlight.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.taoflight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点索引
 */
public class IndexDotsView extends LinearLayout {

    public static final double SCALE = 1.4;
    private Drawable mDot_n;

    private Drawable mDot_h;

    private List<ImageView> mDotsList = new ArrayList<ImageView>();

    private LayoutParams mParams;

    private int mDotCounts;

    public IndexDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDot_n = context.getResources().getDrawable(R.drawable.pos_n);
        mDot_h = context.getResources().getDrawable(R.drawable.pos_h);
        int marginLeft = (int) getResources().getDimension(R.dimen.dot_margin);
        mParams.setMargins(marginLeft, 0, 0, 0);
        // Each dot's size is the highlighted drawable's minimum size divided by 1.4. For example,
        // a 14 px drawable gives 10 px.
        mParams.height = (int) (mDot_h.getMinimumHeight() / SCALE);
        mParams.width = (int) (mDot_h.getMinimumWidth() / SCALE);
    }

    public void initViews(int dotCounts, int currentIndex) {
        init();
        mDotCounts = dotCounts;
        // A single item shows no dots, because the row was already cleared.
        if (mDotCounts == 1) {
            return;
        }
        ImageView iv;
        for (int i = 0; i < mDotCounts; i++) {
            iv = new ImageView(getContext());
            iv.setImageDrawable(mDot_n);
            addView(iv, mParams);
            mDotsList.add(iv);
        }
        setCurrent(currentIndex);
    }

    public void setCurrent(int currentIndex) {
        // An index outside the list leaves every dot unhighlighted.
        if (mDotsList != null && mDotsList.size() > 0) {
            ImageView iv;
            for (int i = 0; i < mDotsList.size(); i++) {
                iv = mDotsList.get(i);
                if (currentIndex == i) {
                    iv.setImageDrawable(mDot_h);
                } else {
                    iv.setImageDrawable(mDot_n);
                }
            }
        }
    }

    public void init() {
        // Views and list are cleared together so they stay aligned by index.
        removeAllViews();
        mDotsList.clear();
        mDotCounts = 0;
    }
}
