/*
 * Fetches, parses, caches and displays the list of supported bank card types. A caller sends the
 * request through a BaseNetActivity, passes the JSON reply to processSupportBankCardResp, and can
 * store the resulting list with saveSupportBank. getSupportBankFromLocal later reads that list
 * back on a background thread and hands it to a listener on the main thread. Both cache methods
 * build the same file path from the cache directory and the app's versionName, so each versionName
 * gets its own cache file.
 */
package com.velralio.payment.booking.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.GetBankCardTypeListResp;
import com.velralio.payment.entity.request.GetBankCardTypeListReq;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SupportBankUtil {
	
	private static final String TAG = "SupportBankUtil";

	/**
	 * 发起获取支持银行列表的请求（GetBankCardTypeList）
	 * 
	 * @param mBaseNetActivity
	 */
	public static void getSupportBankCardReq(BaseNetActivity mBaseNetActivity) {
		// Only starts the request; the reply arrives through the activity's own response handling,
		// not from this method.
		GetBankCardTypeListReq req = new GetBankCardTypeListReq();
		mBaseNetActivity.requestHttp(req, PaymentApi.getBankCardTypeList,
				StringResponse.class, true);
	}

	/**
	 * 处理获取的后台数据
	 * 
	 * @param response
	 */
	public static List<BankCardTypeInfo> processSupportBankCardResp(JSONObject response) {
		// Returns the list only when the reply is non-null, parses into GetBankCardTypeListResp,
		// and has IsError false. A null reply, an error flag or any parse exception gives null,
		// and exceptions are logged under TAG. The returned list itself can still be null if the
		// reply had no bankCardTypeList.
		try {
			if (response != null) {
				GetBankCardTypeListResp supportBankCardResp = JSONObject
						.parseObject(response.toString(),
								GetBankCardTypeListResp.class);
				if (supportBankCardResp != null
						&& !supportBankCardResp.IsError) {
					return supportBankCardResp.bankCardTypeList;
				} 
			}
		} catch (Exception e) {
			PaymentLogWriter.logException(TAG, "", e);
		}
		return null;
	}

	/**
	 * 拿到支持银行缓存
	 * 
	 * @param activity
	 */
	@SuppressLint("StaticFieldLeak")
    public static void getSupportBankFromLocal(final BaseNetActivity activity,
			final OnSupprotBankCallbackListener bankCallbackListener) {
		String versionName = "";
		// If the package lookup throws, the stack trace is printed, no task is started, and the
		// listener is never called.
		try {
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
			// The file name ends with versionName, which matches the path that saveSupportBank
			// writes.
			final String path = activity.getCacheDir().toString()
					+ "/SupportBankPayment" + versionName;
			// restoreObject's result is cast to the list type without a check. The listener
			// receives it on the main thread in onPostExecute, including when restoreObject finds
			// nothing to restore.
			new AsyncTask<Void, Void, List<BankCardTypeInfo>>() {

				@Override
				protected List<BankCardTypeInfo> doInBackground(Void... params) {
					return (List<BankCardTypeInfo>) PaymentUtil.restoreObject(path);
				}

				@Override
				protected void onPostExecute(List<BankCardTypeInfo> result) {
					if (null != bankCallbackListener) {
						bankCallbackListener.supportBankCallBack(result);
					}
				}
			}.execute();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("StaticFieldLeak")
    public static void saveSupportBank(final BaseNetActivity activity, final List<BankCardTypeInfo> bankCardTypeInfos) {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				String versionName = "";
				try {
					PackageInfo packageInfo = activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0);
					versionName = packageInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String path = activity.getCacheDir().toString()
						+ "/SupportBankPayment" + versionName;
				// A null or empty list is not written, so an earlier cache file stays in place.
				if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0) {
					PaymentUtil.saveObject(path, bankCardTypeInfos);
				}
				return null;
			}
		}.execute();
	}

	public interface OnSupprotBankCallbackListener {
		public void supportBankCallBack(List<BankCardTypeInfo> list);
	}

	/**
	 * 根据选择的银行ID，查找对应的银行
	 * 
	 * @param bankCardId
	 * @param bankCardTypeInfos
	 * @return
	 */
	public static BankCardTypeInfo searchBankcardById(String bankCardId,
			List<BankCardTypeInfo> bankCardTypeInfos) {
		// Linear scan that returns the first entry whose id equals bankCardId, skipping null
		// entries. A null or empty id, a null or empty list, or no match returns null.
		if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0) {
			for (BankCardTypeInfo bankcardInfo : bankCardTypeInfos) {
				if (bankcardInfo != null
						&& !TextUtils.isEmpty(bankCardId)
						&& bankCardId
								.equals(bankcardInfo.id)) {
					return bankcardInfo;	
				}
			}
		}
		return null;
	}
	/**
	 * 显示银行Icon图片
	 */
	public static void setBankIconByUrl(ImageView iconImageView, BankCardTypeInfo bankCardTypeInfo){
		if(bankCardTypeInfo != null){
			try {
				// The default bank drawable is shown while loading, for an empty URL and on
				// failure. resetViewBeforeLoading clears a reused view's old icon first. A null
				// bankCardTypeInfo leaves the view unchanged.
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.payment_bank_default)
						.resetViewBeforeLoading(true).showImageOnLoading(R.drawable.payment_bank_default)
						.showImageOnFail(R.drawable.payment_bank_default).cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader.getInstance().displayImage(bankCardTypeInfo.imgUrl, iconImageView, options);
			} catch (Exception e) {
				// If building the options or starting the load throws, the default drawable is set
				// directly instead.
				iconImageView.setImageResource(R.drawable.payment_bank_default);
			}
		}
	}
}
