/*
 * Lays out tabs from a BaseTabAdapter as equal-width children of a horizontal LinearLayout inside
 * a horizontal scroll view. setAdapter subscribes to the adapter as a java.util.Observer. Each
 * notification from the adapter rebuilds every tab view and resizes them from the stored width and
 * height. Taps map back to tab indices by their position in the container and are passed on only
 * for tabs the adapter reports as enabled.
 */
package com.velralio.taoflight.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.adapter.BaseTabAdapter;
import com.velralio.taoflight.utils.Utils;

import java.util.Observable;
import java.util.Observer;

@SuppressLint("NewApi")
public class TabView extends HorizontalScrollView implements Observer{

    private int width;
    private int height;

    private LinearLayout mTabContainer;
    private BaseTabAdapter adapter;
    private OnItemTabClickListener onTabClickListener;
    /**
     * This listener is shared by every tab. The index is the child's position in the container,
     * which matches the adapter position because resetTabs adds views in order. The adapter is set
     * here, since only the rebuild in setAdapter or update attaches this listener.
     */
    private View.OnClickListener childOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = mTabContainer.indexOfChild(v);
            if(onTabClickListener != null
                    && adapter.isEnable(index)){
                onTabClickListener.onTabClicked(TabView.this, v, index);
            }
        }
    };

    public TabView(Context context) {
        super(context);
        initWidthAndHeight(null);
        initViews();

    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidthAndHeight(attrs);
        initViews();
    }

    /**
     * Without attributes, the tabs span the full screen width and get a height of 0 until
     * setHeight is called. With attributes, the styleable's second value is subtracted from the
     * screen width and its first value becomes the height. For example, a 1080-pixel screen minus
     * 40 gives 1040.
     */
    private void initWidthAndHeight(AttributeSet attrs) {
        if(attrs==null){
            width = Utils.getScreenWidth(getContext());
            height = 0;
            return;
        }

        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.TabView);
        width = Utils.getScreenWidth(getContext())-typedArray.getDimensionPixelSize(1, 0);
        height = typedArray.getDimensionPixelSize(0,0);
        typedArray.recycle();
    }

    private void initViews(){
        mTabContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mTabContainer.setLayoutParams(lp);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer);
    }

    /**
     * setWidth and setHeight only affect sizing done later, in setAdapter or an adapter update;
     * they do not re-lay out existing tabs.
     */
    public void setWidth(int width){
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setAdapter(BaseTabAdapter adapter){
        this.adapter = adapter;
        this.adapter.addObserver(this);
        // add children views
        resetTabs();
        // layout children views
        layoutChilds();
    }

    public Object getItemAtPosition(int position){
        return this.adapter.getItem(position);
    }

    /**
     * 保证虚拟视图像显示数据集合一样增加
     */
    private void resetTabs() {
        // Every update discards and recreates all tab views, so any state held on the old views is
        // lost.
        mTabContainer.removeAllViews();
        int count = adapter.getCount();
        if(count == 0)
            return;
        for(int i=0;i<count;i++) {
            View v = adapter.getView(mTabContainer, i);
            mTabContainer.addView(v);
            v.setOnClickListener(childOnClickListener);
        }
    }

    private void layoutChilds(){
        if(adapter.getCount()==0)
            return;
        int height = this.height;
        // Integer division means 1040 pixels over 3 tabs gives 346 each, leaving 2 pixels unused.
        // One LayoutParams instance is shared by all tabs.
        int width = this.width/adapter.getCount();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        int count = mTabContainer.getChildCount();
        for(int i=0;i<count;i++){
            mTabContainer.getChildAt(i).setLayoutParams(lp);
        }

    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener){
        this.onTabClickListener = listener;
    }

    @Override
    public void update(Observable observable, Object data) {
        resetTabs();
        layoutChilds();
    }

    public static interface OnItemTabClickListener{
        public void onTabClicked(TabView parent, View clickedTabView, int index);
    }
}
