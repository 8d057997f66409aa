/*
 * View that animates a filled circle changing linearly from fromR to toR around a point, then
 * fills the view with the same color. startAnim() stores the parameters and start time but does
 * not itself request a redraw. onDraw computes the radius from the elapsed time, switches to the
 * end status once the time has passed, and always calls invalidate(), so frames keep coming while
 * the view is drawn.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于画圆动画效果
 */
public class CircleAnimView extends View {

    private long animTime = -1;
    private int px;
    private int py;
    private int toR;
    private int fromR;
    private long startTime = -1;
    private int color;
    /**
     * Status none draws nothing.
     */
    private Status status = Status.none;
    private Paint paint = new Paint();
    public enum Status{
        none,
        start,
        end,
    }

    public CircleAnimView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#DBF0EB"));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only the one-argument constructor sets the default color; views built with these
     * constructors use the Paint default until startAnim sets one.
     */
    public CircleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void startAnim(long time, int px,int py, int fromR, int toR, int color){
        this.status = Status.start;
        this.animTime = time;
        this.px = px;
        this.py = py;
        this.fromR = fromR;
        this.toR = toR;
        this.color = color;
        startTime = System.currentTimeMillis();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (status){
            case start:
                long step = System.currentTimeMillis()-startTime;
                if(startTime != -1 && step > 0 && animTime != -1) {
                    // Linear progress. Example: from 0 to 300 over 500 ms, 250 ms elapsed gives
                    // ratio 0.5 and radius 150. The last circle may pass toR slightly, since the
                    // ratio can exceed 1 before the status changes.
                    float slowRatio = (float)((double)step/animTime);
                    float nowRadius = fromR + slowRatio*((float)toR-fromR);
                    canvas.drawCircle(px, py, nowRadius, paint);

                    if(step > animTime){
                        status = Status.end;
                    }
                }else{
                    // When no time has elapsed yet, or the start data is -1, the view is filled
                    // with the color instead of drawing a circle.
                    canvas.drawRect(0,0,10000,10000, paint);
                }
                break;
            case end:
                canvas.drawRect(0,0,10000,10000, paint);
                break;
        }
        invalidate();
    }
}
