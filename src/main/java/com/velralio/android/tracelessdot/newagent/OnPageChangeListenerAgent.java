/*
 * Wraps a ViewPager page-change listener, keeping the pager view given at construction, and
 * forwards all three callbacks to the wrapped listener with their arguments unchanged. None of
 * them consults InjectFilter or SaviorRecorder, or writes to Data.
 */
package com.velralio.android.tracelessdot.newagent;

import android.support.v4.view.ViewPager;
import android.view.View;

public class OnPageChangeListenerAgent implements ViewPager.OnPageChangeListener {
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private String packageName;
    private View view;

    /**
     * The view may be null; each callback then skips its guarded step but still forwards.
     */
    public OnPageChangeListenerAgent(ViewPager.OnPageChangeListener onPageChangeListener, String packageName, View view) {
        this.onPageChangeListener = onPageChangeListener;
        this.packageName = packageName;
        this.view = view;
    }

    /**
     * onPageScrolled is called repeatedly while a page moves, so its guarded step runs on each
     * call.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (view != null) {
                String key = ViewUtils.getSaveId(view, packageName, Data.page);
                ViewUtils.getViewKey(key);
            }
        } catch (Exception e) {
        }
        // Any exception in the guarded step is swallowed before forwarding, as in the two
        // callbacks below.
        onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        try {
            if (view != null) {
                String key = ViewUtils.getSaveId(view, packageName, Data.page);
                ViewUtils.getViewKey(key);
            }
        } catch (Exception e) {

        }
        onPageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            if (view != null) {
                String key = ViewUtils.getSaveId(view, packageName, Data.page);
                ViewUtils.getViewKey(key);
            }
        } catch (Exception e) {

        }
        onPageChangeListener.onPageScrollStateChanged(state);
    }
}
