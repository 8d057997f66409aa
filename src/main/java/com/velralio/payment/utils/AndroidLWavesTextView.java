/*
 * Draws a growing translucent circle from the touch point on press, as a ripple effect over the
 * text. onTouchEvent records the touch point, time and pressed flag and requests a redraw; onDraw
 * then grows the circle a step per frame and clears the shared state through reset when it stops.
 */
package com.velralio.payment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class AndroidLWavesTextView extends TextView{
	private long lastTime;
	private float circlex = -1;
	private float circley = -1;
	Paint paint = new Paint();
	int radius = 5;
	int width,height;
	boolean isPress = false;
	
	public AndroidLWavesTextView(Context context,AttributeSet attrs) {
		super(context,attrs);
		// White at alpha 51 of 255, so the ripple lightens the text behind it.
		int color = Color.argb(51, 255, 255, 255);
		paint.setColor(color);
		paint.setAntiAlias(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true without calling super consumes the event, so a disabled view gets no
		// default touch handling.
		if(!this.isEnabled()){
			return true;
		}
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			// Coordinates stay at -1 until reset, so a second touch while a ripple is running does
			// not restart it.
			if(circlex < 0 && circley < 0 && isEnabled()){
				circlex = event.getX();
				circley = event.getY();
				isPress = true;
				lastTime = System.currentTimeMillis();
				invalidate();
			}
		}else if(MotionEvent.ACTION_CANCEL == action){
			isPress = false;
			reset();
			invalidate();
		}else if(MotionEvent.ACTION_UP == action){
			isPress = false;
			reset();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!this.isEnabled()){
			return;
		}
		width = getWidth();
		height = getHeight();
		int max = Math.max(height, width);
		// The radius grows by one eighteenth of the larger side per frame; on a 360 by 90 view
		// that is 20, so a ripple from radius 0 reaches 360 after 18 frames.
		int space = max/18;
		if(radius < max && isPress && circlex > 0 && circley > 0) {
			// Each frame calls invalidate to schedule the next one, and the loop ends when the
			// radius reaches max, the press ends, or a frame comes 400 ms or more after the last
			// one.
			if(System.currentTimeMillis() - lastTime < 400){
				canvas.drawCircle(circlex, circley, radius, paint); 
				radius = radius + space;
				lastTime = System.currentTimeMillis();
				invalidate();
			}else{
				if(isPress){
					canvas.drawCircle(circlex, circley, radius, paint);
				}
				reset();
			}
		}else {
			if(isPress){
				canvas.drawCircle(circlex, circley, radius, paint);
			}
			reset();
		}
	}

	private void reset() {
		radius = 0;
		circlex = -1;
		circley = -1;
		isPress = false;
		lastTime = 0;
	}
	
	public void resetDraw(){
		reset();
		invalidate();
	}
	
}
