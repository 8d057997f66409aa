/*
 * Text view that paints a growing translucent circle from the touch point while pressed. A down
 * event records the point and time, and it starts the cycle only when no circle is active. onDraw
 * grows the radius once per frame and requests another frame until the circle reaches the larger
 * side, the press ends, or a frame comes 400 ms or more after the previous one. Up and cancel
 * events, resetDraw() and the end of growth all go through reset(), which marks the view idle with
 * negative coordinates.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义view，实现了android5.0的wave效果
 * 
 */
public class AndroidLWavesTextView extends TextView {
    /**
     * Negative coordinates mean no ripple is active, and onTouchEvent only starts one in that
     * state.
     */
    private float circlex = -1;
    private float circley = -1;
    Paint paint = new Paint();
    /**
     * Starts at 5 before the first ripple; reset() sets it to 0 for later ones.
     */
    int waveRadius = 5;
    boolean isPress = false;
    private long lastTime;

    int height;
    int width;

    public AndroidLWavesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at alpha 51 of 255, about 20 % opacity over the text.
        int color = Color.argb(51, 0xFF, 0xFF, 0xFF);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (circlex < 0 && circley < 0) {
                    if (isEnabled()) {
                        circlex = event.getX();
                        circley = event.getY();
                        isPress = true;
                        lastTime = System.currentTimeMillis();
                        invalidate();

                    }
                }

            } else if (MotionEvent.ACTION_CANCEL == action) {
                isPress = false;
                reset();
                invalidate();

            } else if (MotionEvent.ACTION_UP == action) {
                isPress = false;
                reset();
                invalidate();
            }

            return super.onTouchEvent(event);
        }
        // A disabled view consumes every event without passing it to the TextView, so it also gets
        // no click handling.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            width = getWidth();
            height = getHeight();
            // Example: a 360 x 120 px view gives area 360 and a step of 20 px, so a ripple
            // starting at radius 0 reaches it after 18 frames; a view whose sides are both under
            // 18 px gets a step of 0.
            int area = Math.max(height, width);
            // 每帧半径的增量
            int speed = area / 18;

            // Both coordinates must be above zero, so a touch at exactly x or y 0 skips growth and
            // ends in the else branch after one circle.
            if (waveRadius < area && isPress && circlex > 0 && circley > 0 && (System.currentTimeMillis() - lastTime) < 400) {
                canvas.drawCircle(circlex, circley, waveRadius, paint);
                waveRadius += speed;
                lastTime = System.currentTimeMillis();

                invalidate();
            } else {
                if (isPress) {
                    canvas.drawCircle(circlex, circley, waveRadius, paint);
                }
                // Ends the ripple; another down event is needed to start a new one.
                reset();
            }
        }

    }

    private void reset() {
        waveRadius = 0;
        circlex = -1;
        circley = -1;
        isPress = false;
        lastTime = 0l;
    }

    public void resetDraw() {
        reset();

        invalidate();
    }
}
