/*
 * ScrollView that treats a touch as a click when its lift point stays within the system touch slop
 * of its down point, while every event still goes to normal scrolling.
 */
package com.velralio.taoflight.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 可以点击的ScrollView
 */
public class ClickableScrollView extends ScrollView {

    int mTouchSlop;
    int mDownX = 0;
    int mDownY = 0;

    public ClickableScrollView(Context context) {
        super(context);
        init();
    }

    public ClickableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The slop is in pixels scaled for screen density and is read once at construction.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
            }
                break;
            case MotionEvent.ACTION_UP: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Both axes must stay within the slop. For example, with slop 8, a down at
                // (100,200) and an up at (105,209) moves 9 on y, so no click fires.
                if (Math.abs(x - mDownX) <= mTouchSlop && Math.abs(y - mDownY) <= mTouchSlop) {
                    performClick();
                }
            }
                break;
            default:
                break;
        }

        // Always delegates to ScrollView, so scrolling and fling keep working even after a click
        // fires.
        return super.onTouchEvent(ev);
    }
}
