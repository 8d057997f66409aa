/*
 * Horizontally scrolling row of tabs built from an Observable tab adapter. Setting an adapter
 * subscribes this view as its observer, and each notification rebuilds every tab view inside an
 * inner horizontal LinearLayout. After layout, all tabs get one shared LayoutParams whose height
 * equals this view's measured height, computed once per rebuild. One click listener shared by all
 * tabs finds the tab's index in the container and forwards it only when the adapter enables that
 * index.
 */
package com.velralio.taoflight.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.taoflight.base.adapter.BaseTabAdapter;

import java.util.Observable;
import java.util.Observer;

/***
 * 水平Tabs (自定义控件)
 */
@SuppressLint("NewApi")
public class HorizontalTabView extends HorizontalScrollView implements Observer {

    /**
     * The scroll view's only child; its width wraps the content so the row can extend past the
     * visible edge.
     */
    private LinearLayout mTabContainer;

    private BaseTabAdapter adapter;

    private OnItemTabClickListener onTabClickListener;

    /**
     * Shared by every tab. While it is null, the tabs still need their height applied.
     */
    private LinearLayout.LayoutParams layoutParams;

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Public functions
    // ///////////////////////////////////////////////////////////////////////////////////////////////
    public HorizontalTabView(Context context) {
        super(context);
        initViews();
    }

    public HorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    private void initViews() {
        mTabContainer = new LinearLayout(getContext());
        mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Public functions
    // ///////////////////////////////////////////////////////////////////////////////////////////////
    public void setAdapter(BaseTabAdapter adapter) {
        // Unsubscribes from the old adapter so its later changes no longer rebuild this view.
        if (this.adapter != null)
            this.adapter.deleteObserver(this);
        this.adapter = adapter;
        this.adapter.addObserver(this);
        resetTabs();
    }

    public Object getItemAtPosition(int position) {
        return adapter.getItem(position);
    }

    private void resetTabs() {
        // Clearing the params makes the next layoutChilds size the new tabs.
        layoutParams = null;
        mTabContainer.removeAllViews();
        int tabCount = adapter.getCount();
        if (tabCount == 0)
            return;

        View tabView;
        for (int index = 0; index < tabCount; index++) {
            tabView = adapter.getView(mTabContainer, index);
            mTabContainer.addView(tabView);
            tabView.setOnClickListener(
                    childOnClickListener                    );
        }
    }

    private View.OnClickListener childOnClickListener= new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The index comes from the view's place in the container, which matches the adapter
            // index because tabs are added in order.
            int index = mTabContainer.indexOfChild(view);
            if (onTabClickListener != null && adapter.isEnable(index)) {
                onTabClickListener.onTabClicked(HorizontalTabView.this, view, index);
            }

        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass but does work only once per rebuild, because of the params
        // guard.
        layoutChilds();
    }

    private void layoutChilds() {
        if (layoutParams != null)
            return;
        if (adapter == null || adapter.getCount() == 0)
            return;
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            // If the view is not yet measured, it is measured with unspecified specs so the height
            // reflects its content.
            measureView();
        }
        int itemHeight = getMeasuredHeight();
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
        for (int i = 0, count = mTabContainer.getChildCount(); i < count; i++) {
            mTabContainer.getChildAt(i).setLayoutParams(layoutParams);
        }
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Inherited functions
    // /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void update(Observable observable, Object data) {
        resetTabs();
        // Applies the heights right away instead of waiting for the next layout pass, reusing the
        // measured height from the last layout.
        layoutChilds();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Inner functions
    // ///////////////////////////////////////////////////////////////////////////////////////////////
    private void measureView() {
        int childMeasureWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childMeasureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measures this whole scroll view, not each tab, which updates the measured size that
        // layoutChilds reads.
        measure(childMeasureWidth, childMeasureHeight);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Interface - OnItemTabClickListener
    // ///////////////////////////////////////////////////////////////////////////////////////////////
    public interface OnItemTabClickListener {
        void onTabClicked(HorizontalTabView parent, View view, int position);
    }
}
