/*
 * Actions a booking counter screen exposes: bank item taps, hotel details and going back.
 */
package com.velralio.payment.booking.view;

import com.velralio.payment.booking.model.BookingBankEntity;

public interface BookingCounterView {

	void bookBankClickAction(BookingBankEntity bookingBankEntity);

	void bookingHotelDetailAction();

	void bookingBackAction();
}
