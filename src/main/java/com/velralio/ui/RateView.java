/*
 * TextView drawn as a rating bar. onDraw fills the whole view with one color, then paints the left
 * share given by rating out of 5 in a second color, without calling the TextView's own drawing.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/*
* 评分柱状条形组件
**/
public class RateView extends TextView {
    private Paint paint = new Paint();
    private double rating;// 评论得分，取值范围0-5，5表示满分

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param rating 得分
     */
    public void setRating(double rating) {
        this.rating = rating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xff999999);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, paint);
        if (rating != 0) {
            paint.setColor(0xff509236);
            // Example: rating 3.5 on a 200 px wide view fills 3.5 / 5 × 200 = 140 px.
            canvas.drawRect(0, 0, (float) (rating / 5.0 * w), h, paint);
        }
    }
}
