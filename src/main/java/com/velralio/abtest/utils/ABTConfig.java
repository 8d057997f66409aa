/*
 * Holds what the host supplies: context, server URL, device info and refresh listener. It also
 * holds the most recent config response, which UpLoaderService stores and ABTTools reads.
 */
package com.velralio.abtest.utils;

import android.content.Context;

import com.velralio.abtest.listener.OnRefreshABTConfigListener;
import com.velralio.abtest.net.ABTConfigResp;

public class ABTConfig {
	private Context mContext;
	private String mServerUrl;
	private IABTSupport mSurpport;
	private OnRefreshABTConfigListener mABTSuccessListener;
	private ABTConfigResp mABTConfig;

	public Context getContext() {
		return mContext;
	}

	public ABTConfig(Context context, String serverUrl, IABTSupport surpport,
			OnRefreshABTConfigListener onRefreshABTConfigListener) {
		this.mContext = context;
		this.mServerUrl = serverUrl;
		this.mSurpport = surpport;
		this.mABTSuccessListener = onRefreshABTConfigListener;
	}

	public IABTSupport getSurpport() {
		return this.mSurpport;
	}

	public String getServerUrl() {
		return this.mServerUrl;
	}

	/**
	 * The listener runs after the new config is stored, so it sees the fresh value; a null
	 * listener is skipped.
	 */
	public void setABTConfig(ABTConfigResp abtConfig) {
		this.mABTConfig = abtConfig;
		if (this.mABTSuccessListener != null) {
			this.mABTSuccessListener.onRefreshSuccess();
		}

	}

	/**
	 * Null until the first successful config fetch.
	 */
	public ABTConfigResp getABTConfig() {
		return this.mABTConfig;
	}

}
