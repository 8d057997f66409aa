/*
 * Maps a numeric bank or card-scheme code to the drawable resource used as its icon, with one
 * default drawable for every code not listed.
 */
package com.velralio.payment.booking.utils;

import com.velralio.android.payment.R;

public class BookingIconUtil {
	
	
	/**
	 * 获取银行卡Icon
	 * 
	 * @param bankCode
	 *            银行卡类型
	 * @return 当无法解析银行卡类型时返回默认资源, 否则返回对应图片
	 */
	public static int getBookingBankIcon(int bankCode) {
		// Codes are matched exactly, so any other value, including zero or a negative number, goes
		// to the default case.
		switch (bankCode) {
		case 251059: // 银联
			return R.drawable.payment_unionpay;
		case 251019: // Visa
			return R.drawable.payment_visa;
		case 251020: // MasterCard
			return R.drawable.payment_mastercard;
		case 251022: // AmEx
			return R.drawable.payment_aexp;
		case 251021: // JCB
			return R.drawable.payment_jcb;
		case 251060: // 大来卡
			return R.drawable.payment_diners;
		case 251061: // Discover
			return R.drawable.payment_discover;
		default:
			return R.drawable.payment_ci_defaultbank;
		}
	}
}
