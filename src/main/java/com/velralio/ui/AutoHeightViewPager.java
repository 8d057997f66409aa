/*
 * ViewPager whose height, unless its parent fixes it exactly, becomes that of its tallest child,
 * and whose touch handling can be switched off with setScrollble.
 */
package com.velralio.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that takes the height of its tallest page (a plain ViewPager cannot wrap its content),
 * and whose swiping can be switched off so pages change only through setCurrentItem.
 */
public class AutoHeightViewPager extends ViewPager {

    private boolean scrollble = true;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrollble false the pager neither intercepts nor consumes touches, so its children
        // still get them but a swipe never turns the page.
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with an UNSPECIFIED height to learn its natural height;
                // only pages currently added as child views count, so heights 120 and 200 give
                // 200.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Fixing the measured maximum as an EXACTLY spec makes ViewPager use it instead of
            // filling the space offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
