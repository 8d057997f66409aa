package com.velralio.ui;

import android.support.v4.view.ViewPager;

/**
 * Extends OnPageChangeListener, so the indicator itself can receive page events.
 * setOnPageChangeListener supplies a further listener that gets those events forwarded.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{

	/**
	 * Bind the indicator to a ViewPager.
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param initialPosition
	 *            - The initial position to use on a viewpager.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the data has changed.
	 */
	void notifyDataSetChanged();

}
