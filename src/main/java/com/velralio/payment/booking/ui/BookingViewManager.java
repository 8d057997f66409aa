/*
 * Looks up and caches the views of the new-booking payment screen from a host Activity so that
 * callers can fill them in through the getters. initNewBookingViews must run after the Activity's
 * layout is set and before any getter is used; until then each getter returns null. Only the
 * Activity given to the constructor or to setActivity is searched.
 */
package com.velralio.payment.booking.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.customview.NoScrollListview;

public class BookingViewManager {

	private TextView headerTitle;

	private ImageView newBookingHeaderBack;

	private TextView newBookingCounterTitle;

	private TextView newBookingCounterSubTitle;

	private TextView newBookingCounterSubDesc;
	
	private TextView newBookingCollateral;
	
	private TextView newBookingFooterDesc;
	
	private TextView newBookingHotelDetail;
	
	private TextView newBookingFooterTitle;
	
	private NoScrollListview newBookingSupportBank;

	/**
	 * Source of every findViewById call. Replacing it through setActivity leaves the cached views
	 * pointing at the old Activity until initNewBookingViews is called again.
	 */
	private Activity activity;

	public BookingViewManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each lookup returns null when the current layout lacks that id. A view of another type under
	 * that id fails its cast with ClassCastException.
	 */
	public void initNewBookingViews() {
		newBookingHeaderBack = (ImageView) activity.findViewById(R.id.common_head_back);
		headerTitle = (TextView) activity.findViewById(R.id.payment_head_title);
		newBookingCounterTitle = (TextView) activity.findViewById(R.id.payment_counter_desc_title);
		newBookingCounterSubTitle = (TextView) activity.findViewById(R.id.payment_counter_desc_subhead);
		newBookingCounterSubDesc = (TextView) activity.findViewById(R.id.payment_counter_desc_info);
		newBookingCollateral = (TextView)activity.findViewById(R.id.tv_collateral_value);
		newBookingFooterDesc = (TextView)activity.findViewById(R.id.tv_new_booking_footer_desc);
		newBookingSupportBank = (NoScrollListview) activity.findViewById(R.id.lv_booking_support_bank);
		newBookingHotelDetail = (TextView) activity.findViewById(R.id.tv_hotel_detail);
		newBookingFooterTitle = (TextView) activity.findViewById(R.id.tv_new_booking_footer_title); 

	}

	public TextView getHeaderTitle() {
		return headerTitle;
	}

	public ImageView getNewBookingHeaderBack() {
		return newBookingHeaderBack;
	}

	public TextView getNewBookingCounterTitle() {
		return newBookingCounterTitle;
	}

	public TextView getNewBookingCounterSubTitle() {
		return newBookingCounterSubTitle;
	}

	public TextView getNewBookingCounterSubDesc() {
		return newBookingCounterSubDesc;
	}

	public TextView getNewBookingCollateral() {
		return newBookingCollateral;
	}

	public TextView getNewBookingFooterDesc() {
		return newBookingFooterDesc;
	}

	/**
	 * Returned as a plain ListView, though the field holds the NoScrollListview found under
	 * lv_booking_support_bank.
	 */
	public ListView getNewBookingSupportBank() {
		return newBookingSupportBank;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public TextView getNewBookingHotelDetail() {
		return newBookingHotelDetail;
	}

	public TextView getNewBookingFooterTitle() {
		return newBookingFooterTitle;
	}

	

}
