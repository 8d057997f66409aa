package com.velralio.android.tracelessdot.utils;

import android.content.Context;

public class NetUtils {

	/**
	 * "wifi", "2g", "3g" or "4g", as the APM part classifies it; "" for a null context.
	 */
	public static String getNetworkType(Context context) {
		if (context == null) {
			return "";
		}
		return com.velralio.walleapm.utils.NetUtils.getNetworkTypeS(context);
	}

}
