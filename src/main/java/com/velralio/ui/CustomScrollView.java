/*
 * ScrollView that takes over a gesture only after it has moved at least Move_D pixels vertically
 * from its first touch, and further vertically than horizontally, so short or sideways drags stay
 * with child views. The start point is kept in fields because the platform calls these methods
 * once per event of a gesture.
 */
package com.velralio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private int dY;
    private int dX;
    private boolean frist = true;
    /**
     * Vertical travel threshold in pixels, compared with the absolute dY; it has no setter.
     */
    private int Move_D = 100;
    private int fristY;
    private int fristX;

    public CustomScrollView(Context context, AttributeSet att) {
        super(context, att);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The anchor is recorded once per gesture. frist is reset on ACTION_UP or
                // ACTION_CANCEL, here or in onTouchEvent.
                if (frist) {
                    fristX = x;
                    fristY = y;
                    frist = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                frist = true;

                break;
            case MotionEvent.ACTION_MOVE:
                dX = x - fristX;
                dY = y - fristY;
                // Example: start at (50, 200), move to (80, 320): dX = 30, dY = 120, and 120 >=
                // 100 and 120 > 30, so the gesture is intercepted. A move to (80, 260) gives dY =
                // 60 and stays with the child.
                if (Math.abs(dY) >= Move_D && Math.abs(dY) > Math.abs(dX)) {
                    // 上下滑动
                    Log.i("test1", "return true");
                    return true;
                } else {
                    Log.i("test", "dY  : " + dY + " : " + dX);
                    return false;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.i("test", "onTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                frist = true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
