/*
 * Reports which way the list content moves on each scroll callback. It compares the first visible
 * position and the first child's top pixel with the values stored on the previous callback. The
 * list registers itself as its own scroll listener in init and forwards up or down moves to an
 * optional listener. Callbacks with no change fire nothing.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class SwipeUpDownListView extends ListView implements AbsListView.OnScrollListener {
	private final static int SCROLL_STOP = 0;
	private final static int SCROLL_UP = 1;
	private final static int SCROLL_DOWN = 2;
	
	private int mLastTopPixel;
	private int mLastTopIndex;
	
	private OnMoveTouchListener mMoveTouchListener;
	
	public SwipeUpDownListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SwipeUpDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeUpDownListView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setOnScrollListener(this);
	}
	
	public void setMoveTouchListener(OnMoveTouchListener moveTouchListener) {
		mMoveTouchListener = moveTouchListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: the first visible position stays 3 while the top child's top goes from -20 to
		// -50, so the content moved up and onMoveUp fires. A change of position from 3 to 4 counts
		// as up regardless of pixels.
		int lastTopPixel = 0;
		View topView = view.getChildAt(0);
		int scrollState = SCROLL_STOP;
		if(topView != null) {
			lastTopPixel = topView.getTop();
		}
		
		if(firstVisibleItem > mLastTopIndex) {
			scrollState = SCROLL_UP;
		} else if(firstVisibleItem < mLastTopIndex) {
			scrollState = SCROLL_DOWN;
		} else {
			if(lastTopPixel < mLastTopPixel) {
				scrollState = SCROLL_UP;
			} else if(lastTopPixel > mLastTopPixel) {
				scrollState = SCROLL_DOWN;
			}
		}
		
		// Stored after the comparison so that the next callback measures against this one.
		mLastTopIndex = firstVisibleItem;
		mLastTopPixel = lastTopPixel;
		
		if(mMoveTouchListener != null) {
			if(scrollState == SCROLL_DOWN) {
				mMoveTouchListener.onMoveDown();
			} else if(scrollState == SCROLL_UP) {
				mMoveTouchListener.onMoveUp();
			}
		}
	}
	
	public interface OnMoveTouchListener {
		public void onMoveUp();
		public void onMoveDown();
	}

}
