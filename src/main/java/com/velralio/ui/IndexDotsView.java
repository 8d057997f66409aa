/*
 * Row of indicator dots. initViews rebuilds one ImageView per dot, each showing pos_n, and
 * setCurrent gives one index pos_h while resetting the rest to pos_n. Every dot shares a single
 * LayoutParams: a left margin of dot_margin, and a size taken from pos_h's minimum size divided by
 * SCALE. setCurrent changes nothing until initViews has filled mDotsList.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dp.android.elong.R;
import com.velralio.utils.Debug;

import java.util.ArrayList;
import java.util.List;

public class IndexDotsView extends LinearLayout {
    private List<ImageView> mDotsList = new ArrayList<ImageView>();
    private int mDotCounts;
    private Drawable mDot_h;
    private Drawable mDot_n;
    private LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    public static final double SCALE = 1.4;

    public IndexDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDot_n = context.getResources().getDrawable(R.drawable.pos_n);
        mDot_h = context.getResources().getDrawable(R.drawable.pos_h);
        int mLeft = (int) getResources().getDimension(R.dimen.dot_margin);
        mParams.setMargins(mLeft, 0, 0, 0);
        // Example: a pos_h 28 px high gives (int)(28 / 1.4) = 20 px. The cast truncates, so 29 px
        // also gives 20.
        mParams.height = (int) (mDot_h.getMinimumHeight() / SCALE);
        mParams.width = (int) (mDot_h.getMinimumWidth() / SCALE);
    }

    /**
     * 初始化视图
     */
    public void initViews(int dotCounts, int currentIndex) {
        // Removes earlier dots first, so calling initViews again replaces the row instead of
        // appending to it.
        init();
        mDotCounts = dotCounts;
        ImageView tmpIv;
        for (int i = 0; i < mDotCounts; i++) {
            tmpIv = new ImageView(getContext());
            tmpIv.setImageDrawable(mDot_n);
            addView(tmpIv, mParams);
            mDotsList.add(tmpIv);
        }
        setCurrent(currentIndex);
    }

    /**
     * 显示当前的视图
     *
     * @param currentIndex 到第几个
     */
    public void setCurrent(int currentIndex) {
        if (mDotsList != null && mDotsList.size() > 0) {
            for (int i = 0; i < mDotsList.size(); i++) {
                ImageView iv = mDotsList.get(i);
                // An index outside 0..size-1, such as -1, leaves every dot at pos_n.
                if (currentIndex == i) {
                    iv.setImageDrawable(mDot_h);
                } else {
                    iv.setImageDrawable(mDot_n);
                }
            }
        }
        Debug.u("dot", "setCurrent(),currentIndex: " + currentIndex);
    }

    public void init() {
        removeAllViews();
        mDotsList.clear();
        mDotCounts = 0;
    }

}
