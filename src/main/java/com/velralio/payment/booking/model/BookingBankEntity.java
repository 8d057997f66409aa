package com.velralio.payment.booking.model;

/**
 * 担保页银行条目
 */
public class BookingBankEntity {
}
