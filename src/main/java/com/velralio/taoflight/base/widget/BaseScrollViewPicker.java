/*
 * Provides a three-row scrolling picker whose middle row holds the selection. setData builds one
 * text row per item. selectIndex clamps the index, recolours the rows and scrolls so that row sits
 * in the middle. When a touch ends, a 50 ms poll waits for the scroll to stop and then snaps to
 * the nearest row. Subclasses supply only the text shown for each item.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items, three rows high. The item in the middle row is the selected one; a
 * scroll snaps to the nearest row and a tap on a row brings it to the middle.
 */
public abstract class BaseScrollViewPicker<T> extends ScrollView {

    private static final int VISIBLE_ROWS = 3;
    private static final int ROW_HEIGHT_DP = 44;
    /**
     * ARGB colours: dark grey for the middle row, light grey for the others.
     */
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;

    private LinearLayout mContainer;
    private List<T> mData = new ArrayList<T>();
    private int mSelectedIndex;
    private int mRowHeight;
    /**
     * -1 is a value a scroll position cannot have, so the first poll after a touch always
     * schedules at least one more check.
     */
    private int mLastScrollY = -1;

    private final Runnable mScrollStopCheck = new Runnable() {
        @Override
        public void run() {
            // A fling keeps moving after the finger lifts, so the snap waits until two polls 50 ms
            // apart see the same position. The row is then the rounded quotient: with 132 px rows,
            // y = 200 gives 1.52, which rounds to row 2 and a scroll to 264.
            int y = getScrollY();
            if (y == mLastScrollY) {
                selectIndex(Math.round((float) y / mRowHeight), true);
            } else {
                mLastScrollY = y;
                postDelayed(this, 50);
            }
        }
    };

    public BaseScrollViewPicker(Context context) {
        super(context);
        init();
    }

    public BaseScrollViewPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseScrollViewPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 44 dp converted to pixels for this screen, for example 132 px at a density of 3.
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // One empty row above and below lets the first and last items reach the middle row.
        mContainer.setPadding(0, mRowHeight, 0, mRowHeight);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly three rows whatever the parent allows, which the
        // middle-row layout depends on.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mRowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    protected abstract String getItemText(T data);

    /**
     * The list is kept, not copied. Each row's click handler captures its own index. Any earlier
     * selection is dropped and index 0 is selected without animation.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mContainer.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            row.setText(getItemText(mData.get(i)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndex(index, true);
                }
            });
            mContainer.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight));
        }
        selectIndex(0, false);
    }

    public void setSelected(T item) {
        // The search uses equals(); an item that is not in the list leaves the selection
        // unchanged.
        int index = mData.indexOf(item);
        if (index >= 0) {
            selectIndex(index, false);
        }
    }

    public T getSelectItem() {
        if (mData.isEmpty()) {
            return null;
        }
        return mData.get(mSelectedIndex);
    }

    private void selectIndex(int index, boolean smooth) {
        if (mData.isEmpty()) {
            return;
        }
        // Clamped to the list bounds: with 5 items, 7 becomes 4 and -1 becomes 0.
        mSelectedIndex = Math.max(0, Math.min(index, mData.size() - 1));
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(
                    i == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Because of the one-row top padding, scrolling by index rows puts that row in the middle.
        // Example with 132 px rows: index 2 gives y = 264, the row's top is at 132 + 264 = 396,
        // and the visible 264–660 band has 396–528 as its middle row.
        final int y = mSelectedIndex * mRowHeight;
        if (smooth) {
            smoothScrollTo(0, y);
        } else {
            // Before the first layout the scroll range is still empty, so the scroll waits for it.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, y);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // Only the end of a touch restarts polling. Any pending check is removed first, so only
        // one poll chain is ever running.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = -1;
            removeCallbacks(mScrollStopCheck);
            postDelayed(mScrollStopCheck, 50);
        }
        return handled;
    }
}
