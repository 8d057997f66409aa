/*
 * Starts a "friend pays" flow over WeChat sharing and builds its page URL. sendFriendToPay
 * registers a broadcast receiver on the counter activity first, then shares on a background
 * thread. The result comes back as a broadcast with the action "payment_share_pay_result_action",
 * which WeiXinSharePayReceiver handles. The receiver is stored in the activity's receiver field,
 * and register and unregister keep that field consistent.
 */
package com.velralio.payment.paymethod.wxapi;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPayUtil {

	/** 微信分享支付 */
	private static void send2WeixinFriend4Pay(final Context context, final String jsonStr) {

		// The bitmap is decoded and the share call is made on a new thread. Any exception there is
		// only printed, so the caller is never told that the share failed.
		new Thread() {
			@Override
			public void run() {
				try {

					JSONObject obj = new JSONObject(jsonStr);

					int imageResourceId = obj.getInt("payment_share_pay_imageid");

					String title = obj.getString("payment_share_pay_title");

					String description = obj.getString("payment_share_pay_desc");

					String pageurl = obj.getString("payment_share_pay_url");

					// Decodes the drawable whose id was passed through the JSON string;
					// sendFriendToPay supplies R.drawable.payment_wxshare_pay_image.
					Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imageResourceId);

					ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_SESSION,
							pageurl, title, description, "payment_share_pay_transaction", bmp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * 分享支付
	 * 
	 * @param act
	 * @param sharePayUrl
	 *            分享支付URL
	 */
	public static void sendFriendToPay(AbsPaymentCounterActivity act, String sharePayUrl) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("payment_share_pay_imageid", R.drawable.payment_wxshare_pay_image);
			obj.put("payment_share_pay_title", act.getString(R.string.payment_weinxin_share_pay_title));
			obj.put("payment_share_pay_desc", act.getString(R.string.payment_weinxin_share_pay_description));
			obj.put("payment_share_pay_url", sharePayUrl);
			// Registration comes before sharing so that a result broadcast cannot arrive before a
			// receiver exists.
			registWeiXinSharePayReceiver(act); // 注册接收广播，失败/成功需要在分享支付页俺返回
			send2WeixinFriend4Pay(act, obj.toString());
		} catch (JSONException e) {
			if (PaymentConfig.DEBUG) {
				e.printStackTrace();
			}
			// If the JSON cannot be built, no share is attempted, but the receiver may already be
			// registered.
			PaymentUtil.showToast(act, act.getString(R.string.payment_weinxin_share_pay_result_fail), true);
		}
	}

	/**
	 * 获取分享支付的页面URL
	 * 
	 * @param paramsJsonStr
	 */
	public static String getSharePayUrl(String paramsJsonStr) {
		// With an empty parameter string, the base URL is returned unchanged, still ending in "?".
		String url = "https://pay.example/payment/friendspay/?";
		try {
			if (!PaymentUtil.isEmptyString(paramsJsonStr)) {
				// The parameters are first transformed by wxSharePayEncoding and then URL-encoded
				// as UTF-8 into the req query parameter. The encoding exception is ignored,
				// leaving just the base URL.
				url += "req=" + URLEncoder.encode(PaymentUtil.wxSharePayEncoding(paramsJsonStr), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
		}
		return url;
	}

	/**
	 * 注册微信分享支付的接收器
	 * 
	 * @param paymentActivity
	 */
	public static void registWeiXinSharePayReceiver(AbsPaymentCounterActivity paymentActivity) {
		// Unregistering first means repeated calls never leave two receivers registered. Because
		// unregister nulls the field, a fresh receiver is built every time.
		unRegistWeiXinSharePayReceiver(paymentActivity);
		if (paymentActivity.receiver == null) {
			paymentActivity.receiver = new WeiXinSharePayReceiver(paymentActivity);
		}
		// This action string must match the one WeiXinSharePayReceiver checks.
		paymentActivity.registerReceiver(paymentActivity.receiver,
				new IntentFilter("payment_share_pay_result_action"));
	}

	/**
	 * 注销微信分享支付的接收器
	 * 
	 * @param paymentActivity
	 */
	public static void unRegistWeiXinSharePayReceiver(AbsPaymentCounterActivity paymentActivity) {
		// Does nothing when the activity or its receiver is null, so calling it twice is harmless.
		if (paymentActivity != null && paymentActivity.receiver != null) {
			paymentActivity.unregisterReceiver(paymentActivity.receiver);
			paymentActivity.receiver = null;
		}
	}

}
