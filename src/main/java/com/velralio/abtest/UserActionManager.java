/*
 * Counts started activities and fetches the A/B config when the count goes from zero to one. It
 * also refreshes the config every 15 minutes on a shared scheduler. The singleton reads its
 * context from ABTUtils, so ABTUtils.init must come first.
 */
package com.velralio.abtest;

import android.content.Context;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ExecutorServiceHandler;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.concurrent.TimeUnit;

public class UserActionManager {
	private static UserActionManager mUserActionManager;
	/**
	 * activity的数量
	 */
	public int mActivityCount;
	/**
	 * ConnecionQueue负责上传我们的数据
	 */
	public ConnectionQueue mConnectionQueue;

	/**
	 * The instance is created on the first call; the constructor also schedules the periodic
	 * refresh.
	 */
	public static UserActionManager sharedInstance() {
		if (mUserActionManager == null) {
			mUserActionManager = new UserActionManager();
		}
		return mUserActionManager;
	}

	private UserActionManager() {
		init(ABTUtils.getConfig().getContext());
	}

	public void onStart() {
		// For example, two activities starting gives counts 1 and 2, so only one fetch runs.
		// Stopping both and starting one again returns the count to 1 and fetches again.
		mActivityCount++;
		if (mActivityCount == 1) {
			onStartHelper();
		}
	}

	public void onStop() {
		// The count has no lower bound, so an extra onStop makes it negative and delays the next
		// fetch.
		mActivityCount--;
	}

	public void onStartHelper() {
		mConnectionQueue.beginSession();
	}

	private void init(Context context) {
		try {
			mActivityCount = 0;
			mConnectionQueue = new ConnectionQueue();
			// 定时读取数据
			ExecutorServiceHandler.getScheduledExecutorService()
					.scheduleAtFixedRate(new Runnable() {

						@Override
						public void run() {
							// The first run comes 15 minutes after init, then every 15 minutes.
							// Each run uses the tag "updateAbtConfig" rather than "begin".
							RequestOption task = new ABTConfigReq();
							task.setTag("updateAbtConfig");
							UpLoaderService.requestHttp(task,
									IABTHusky.getABTConfig,
									StringResponse.class);

						}
					}, 15, 15, TimeUnit.MINUTES);

		} catch (Exception e) {
			LogWriter.logException("UserActionManager_init", 0, e);
		}
	}

	public void startUpdata() {
		mConnectionQueue.beginSession();
	}
}
