/*
 * Returns fixed keys, app identifiers and channel codes through static getters; only the API key
 * and the train link depend on AppConstants.
 */
package com.velralio.utils;

import com.dp.android.elong.AppConstants;

public class ConstantsUtils {

	/**
	 * 新版款接口统一密钥
	 */
	public static String getApiKey() {
		return AppConstants.NEW_API_SECRET_KEY;
	}
	
	/**
	 * 渠道密钥
	 */
	public static String getChannelKey() {
		return "CHANNEL_KEY_PLACEHOLDER";
	}
	
	public static String getAppId() {
		return "com.dp.android.elong";
	}
	
	/**
	 * 微信注册app的id
	 */
	public static String getWxAppId() {
		return "WX_APP_ID_PLACEHOLDER";
	}
	
	/**
	 * 同程微信注册app的id
	 */
	public static String getTcWxAppId() {
		return "TC_WX_APP_ID_PLACEHOLDER";
	}
	
	/**
	 * 微信支付子码
	 */
	public static int getWxPaySubCode() {
		return 4311;
	}
	
	public static int getChannelType() {
		return 9157;
	}
	
	/**
	 * 火车特惠链接
	 * 
	 * @return
	 */
	public static String getTrainUrl() {
		// The link depends on AppConstants.isTrainH5Online: true gives the first address, false
		// gives the one on the test host.
		return AppConstants.isTrainH5Online ? "http://m.train.example/train/#/list?&refid=000000000"
				: "http://m.test.train.example/train/#/list?&refid=000000000";
	}
	
}
