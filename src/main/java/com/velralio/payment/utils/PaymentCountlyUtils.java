package com.velralio.payment.utils;

/**
 * 
 * 支付Countly工具类
 * 
 */
public class PaymentCountlyUtils {

	/**
	 * Only one client is held; registering again replaces it, and while it is null all events are
	 * dropped silently.
	 */
	public static CountlyClient countly;

	/**
	 * 
	 * 注册CountlyClient
	 * 
	 */
	public static void registCountlyClient(CountlyClient cc) {
		countly = cc;
	}

	/**
	 * 
	 * 发送返回点击事件
	 * 
	 * @param pageName
	 */
	public static final void sendPageBack(String pageName) {
		// A page back press is sent as a click event named "back".
		sendClickSpot(pageName, "back");
	}

	/**
	 * 
	 * 统计在该页面上点击不需要弹窗的事件
	 * 
	 * @param pageName
	 * @param eventName
	 */
	public static final void sendClickSpot(String pageName, String eventName) {
		if (countly != null) {
			countly.UserClientSpotClick(pageName, eventName);
		}
	}

	/**
	 * 
	 * 发送UserClientPageOpen事件
	 * 
	 * @param pageName
	 * @param eventName
	 */
	public static final void sendPageOpen(String pageName, String eventName) {
		if (countly != null) {
			countly.UserClientPageOpen(pageName, eventName);
		}
	}

	/**
	 * 
	 * 发送UserClientPageInfo事件
	 * 
	 * @param pageName
	 * @param eventName
	 */
	public static final void sendPageInfo(String pageName, String eventName) {

		if (countly != null) {
			countly.UserClientPageInfo(pageName, eventName);
		}
	}

	/**
	 * 
	 * 发送UserClientPageInfo事件
	 * 
	 * @param pageName
	 * @param triStr
	 * @param params
	 */
	public static final void sendPageInfo(String pageName, String triStr, Object params) {

		if (countly != null) {
			countly.UserClientPageInfo(pageName, triStr, params);
		}
	}

	/**
	 * 获取支付的Mvt版本配置，解析失败时返回1
	 * 
	 * @return
	 */
	public static final int getPaymentMVTConfig() {
		int result = Integer.parseInt("1");
		try {
			result = Integer.parseInt(PaymentUtil.getMVTVersionConfig("31", "25", "1"));
		} catch (Exception e) {
			PaymentLogWriter.logException("getPaymentMVTConfig", "", e);
		}
		return result;
	}

	public interface CountlyClient {

		/**
		 * 
		 * 统计在该页面上点击不需要弹窗的事件
		 * 
		 * @param pageName
		 * @param eventName
		 */
		public void UserClientSpotClick(String pageName, String eventName);

		/**
		 * 
		 * 发送UserClientPageOpen事件的回调
		 * 
		 * 
		 * @param pageName
		 * @param eventName
		 */
		public void UserClientPageOpen(String pageName, String eventName);

		/**
		 * 
		 * 发送UserClientPageInfo事件的回调
		 * 
		 * @param pageName
		 * @param eventName
		 */
		public void UserClientPageInfo(String pageName, String eventName);

		/**
		 * 
		 * 发送UserClientPageInfo事件的回调
		 * 
		 * 
		 * @param pageName
		 * @param triStr
		 * @param params
		 */
		public void UserClientPageInfo(String pageName, String triStr, Object params);
	}
}
