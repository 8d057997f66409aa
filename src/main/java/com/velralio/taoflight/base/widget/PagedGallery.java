/*
 * Shows one adapter item at a time as a full-size page and switches pages with horizontal slide
 * animations, either on a fling or when code selects a position. setSelection is the single path
 * for changing pages. It picks the slide direction by comparing the new position with
 * m_selectedIndex, asks the adapter for a fresh view, swaps it into the switcher, then stores the
 * index and notifies the selection listener. Touch events go through a GestureDetector whose
 * callbacks here turn flings into setSelection calls and taps into item clicks. Adapter data
 * changes re-enter setSelection with the current index, so the current page is rendered again.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class PagedGallery extends ViewSwitcher implements ViewSwitcher.ViewFactory,
        GestureDetector.OnGestureListener {

    public static final String TAG = "PagedGallery";

    /**
     * One LayoutParams instance, filling the parent both ways, is shared by every ImageView that
     * makeView creates.
     */
    private static final FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

    public static final int DEFAULT_ANIMATIONDDURATION = 500;

    /**
     * Set from outside through setmListSize. Only the value 1 is checked, in onFling, and the
     * default of -1 leaves flinging enabled.
     */
    private int mListSize = -1;

    /**
     * Minimum horizontal travel in pixels between the fling's first and last events for a fling to
     * change the page.
     */
    public static final int MIN_FLING_DISTANCE = 90;

    private ImageView imageView;

    protected BaseAdapter m_adapter;

    private int m_selectedIndex;

    private AdapterView.OnItemClickListener m_onItemClickListener;

    private AdapterView.OnItemSelectedListener m_onItemSelectedListener;

    private GestureDetector m_gestureDetector;

    protected GalleryDataSetObserver m_dataObeserver;

    private int m_animationDuration = DEFAULT_ANIMATIONDDURATION;

    /**
     * Each animation moves the view only on the x axis, by multiples of its own width. For
     * example, slide-in-from-left starts at -1.0, one full width to the left, and ends at 0.
     */
    private TranslateAnimation m_animSlideinFromLeft;
    private TranslateAnimation m_animSlideoutFromLeft;

    private TranslateAnimation m_animSlideinFromRight;
    private TranslateAnimation m_animSlideoutFromRight;

    /**
     * Builds all four slide animations once, sharing an ease-in-ease-out interpolator, so
     * setSelection only has to pick a pair. setFactory(this) makes the switcher create its initial
     * children through makeView.
     */
    @SuppressWarnings("deprecation")
    public PagedGallery(Context context, AttributeSet attr) {
        super(context, attr);
        setFactory(this);

        m_gestureDetector = new GestureDetector(context, this);
        m_gestureDetector.setIsLongpressEnabled(true);

        m_dataObeserver = new GalleryDataSetObserver(this);

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        m_animSlideinFromLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        m_animSlideinFromLeft.setInterpolator(interpolator);
        m_animSlideinFromLeft.setDuration(m_animationDuration);

        m_animSlideoutFromLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        m_animSlideoutFromLeft.setInterpolator(interpolator);
        m_animSlideoutFromLeft.setDuration(m_animationDuration);

        m_animSlideinFromRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        m_animSlideinFromRight.setInterpolator(interpolator);
        m_animSlideinFromRight.setDuration(m_animationDuration);

        m_animSlideoutFromRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        m_animSlideoutFromRight.setInterpolator(interpolator);
        m_animSlideoutFromRight.setDuration(m_animationDuration);
    }

    /**
     * The four animation objects are reused on every page change, so the new duration applies to
     * all later transitions.
     */
    public void setAnimationDuration(int duration) {
        m_animationDuration = duration;

        m_animSlideinFromLeft.setDuration(m_animationDuration);
        m_animSlideoutFromLeft.setDuration(m_animationDuration);
        m_animSlideinFromRight.setDuration(m_animationDuration);
        m_animSlideoutFromRight.setDuration(m_animationDuration);
    }

    public BaseAdapter getAdapter() {
        return m_adapter;
    }

    /**
     * Moves the data observer from the old adapter to the new one so that only the current
     * adapter's changes reach this view. It then shows the page at the current index, which is
     * kept across adapter swaps.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (m_adapter != null) {
            m_adapter.unregisterDataSetObserver(m_dataObeserver);
        }

        m_adapter = adapter;
        m_adapter.registerDataSetObserver(m_dataObeserver);

        notifyDatasetChanged();
    }

    /**
     * The index is unchanged here, so no direction is chosen and the listener is not called. The
     * page is redrawn with whatever animations the last real move left set.
     */
    private void notifyDatasetChanged() {
        int currentIndex = getSelectedItemPosition();
        setSelection(currentIndex);
    }

    @Override
    public View makeView() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(layout);
        return imageView;
    }

    /**
     * No bounds check happens here; onFling limits the position to 0..count-1 before calling.
     */
    public void setSelection(int location) {
        if (m_adapter == null) {
            return;
        }

        // Example: moving from 2 to 3 sets scroll2Right, so the new page enters from the right and
        // the old one leaves to the left. Equal positions set neither flag and keep the previous
        // animations.
        boolean scroll2Right = false;
        if (location > m_selectedIndex) {
            scroll2Right = true;
        }
        boolean scroll2Left = false;
        if (location < m_selectedIndex) {
            scroll2Left = true;
        }

        if (scroll2Right) {
            setInAnimation(m_animSlideinFromRight);
            setOutAnimation(m_animSlideoutFromLeft);
        } else if (scroll2Left) {
            setInAnimation(m_animSlideinFromLeft);
            setOutAnimation(m_animSlideoutFromRight);
        }

        View v = null;
        try {
            // Passing null as the convert view asks the adapter for a new view every time. If
            // getView throws, the failure is logged and the method returns before the index or the
            // listener changes.
            v = m_adapter.getView(location, null, this);
        } catch (Exception e) {
            Log.w(TAG, "getView failed for position " + location, e);
            return;
        }
        if (v != null) {
            // Removing the first child before adding one keeps the child count from growing with
            // each page change. showNext then switches the display using the chosen animations.
            if (getChildCount() >= 2) {
                removeViewAt(0);
            }
            addView(v);
            showNext();
        }

        // This is computed before m_selectedIndex is overwritten. If the adapter returned null,
        // the index still moves and the listener still fires, though the shown page stays the
        // same.
        boolean selectedItemChanged = m_selectedIndex != location;

        m_selectedIndex = location;
        // The listener gets a null parent and an id of 0; only the position carries information.
        if (selectedItemChanged && m_onItemSelectedListener != null) {
            m_onItemSelectedListener.onItemSelected(null, this, m_selectedIndex, 0);
        }
    }


    public int getSelectedItemPosition() {
        return m_selectedIndex;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        m_onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        m_onItemSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return m_gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true for the down event lets the detector receive the rest of the gesture,
        // including the fling and tap callbacks below.
        return true;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (getAdapter() != null && m_onItemClickListener != null) {
            // A tap reports the currently shown position, not one derived from the touch
            // coordinates.
            m_onItemClickListener.onItemClick(null, this, m_selectedIndex, 0);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // 兼容只有一个次屏的情况，不能滑动了
        if (mListSize == 1) {
            return true;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        // A positive dx means the finger moved left. A fling from x=400 to x=250 gives 150, which
        // is above 90, so the next position is selected if one exists.
        float dx = e1.getX() - e2.getX();
        if (dx > MIN_FLING_DISTANCE) {
            if (getAdapter() != null && m_selectedIndex < getAdapter().getCount() - 1) {
                setSelection(m_selectedIndex + 1);
            }
            return true;
        }

        // In the mirror case, a finger moving right by more than 90 pixels selects the previous
        // position when the current one is above 0.
        dx = e2.getX() - e1.getX();
        if (dx > MIN_FLING_DISTANCE) {
            if (getAdapter() != null && m_selectedIndex > 0) {
                setSelection(m_selectedIndex - 1);
            }
            return true;
        }
        // Flings shorter than the threshold in either direction are still reported as consumed,
        // without changing the page.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent event0, MotionEvent event1, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    private class GalleryDataSetObserver extends DataSetObserver {

        private PagedGallery m_gallery;

        public GalleryDataSetObserver(PagedGallery gallery) {
            m_gallery = gallery;
        }

        @Override
        public void onChanged() {
            m_gallery.notifyDatasetChanged();
        }
    }

    /**
     * A value of 1 stops flings from changing pages; taps and setSelection calls still work.
     */
    public void setmListSize(int mListSize) {
        this.mListSize = mListSize;
    }
}
