/*
 * Process-wide singleton that builds both queues over one ApmDaoHelper and checks needUpload
 * before every hand-off. Request records go to ElongNetMesInfoQueue, whose batches return through
 * recordConnectionInfo into ConnectionInfoQueue for upload. A scheduled task also flushes partial
 * batches every ApmConfig.getFlushPeriod() seconds after a 20-second delay. Upload is refused in
 * debug mode, when saving is disallowed, when the main process has stayed in the background too
 * long, or when a non-main process has gone quiet.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 主要用来控制网络请求日志（ElongNetMesInfo）和请求日志（ConnectionInfo）的传输
 * 
 * 
 */
public class NetMessageManager {
	private static final String TAG = "NetMassageManager";

	private static volatile NetMessageManager mNetMassageManager;

	private ElongNetMesInfoQueue mElongNetMesInfoQueue;
	private ConnectionInfoQueue mConnectionInfoQueue;
	/**
	 * Last time a non-main process produced a record for a host other than HOST_FIREEYE; set at
	 * construction, so a new process counts as awake for its first three minutes.
	 */
	private volatile long nonMainProcActiveTimeStamp = 0;

	/**
	 * Double-checked locking on the volatile field; only the first caller's context builds the
	 * instance, and later arguments are ignored.
	 */
	public static NetMessageManager getInstance(Context context) {
		if (mNetMassageManager == null) {
			synchronized (TAG) {
				if (mNetMassageManager == null) {
					mNetMassageManager = new NetMessageManager(context);
				}
			}
		}
		return mNetMassageManager;
	}

	private NetMessageManager(Context context) {
		init(context);
	}

	private void init(Context context) {
		nonMainProcActiveTimeStamp = System.currentTimeMillis();
		ApmDaoHelper daoHelper = ApmDaoHelper.getInstance(context);
		ElongNetMesInfoAccessDao elongNetMesInfoAccessDao = new ElongNetMesInfoAccessDao(
				daoHelper.getElongNetMesInfoDao());
		mElongNetMesInfoQueue = new ElongNetMesInfoQueue(this,
				elongNetMesInfoAccessDao);
		ConnectionInfoAccessDao connectionInfoAccessDao = new ConnectionInfoAccessDao(
				daoHelper.getConnectionInfoDao());
		mConnectionInfoQueue = new ConnectionInfoQueue(connectionInfoAccessDao);
		// 清空allowSave状态
		if (!context.getPackageName().equals(
				ApmConfig.getCurProcessName(context))) {
			SharedPreferences sp = WalleContext.getContext()
					.getSharedPreferences(ApmConfig.getSharePrefName(),
							Context.MODE_PRIVATE);
			sp.edit().remove("allowSave").commit();
		}
		ScheduledExecutorService schedService = Executors
				.newSingleThreadScheduledExecutor();
		schedService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				flushNetMesInfoQueue();
			}
		}, 20, ApmConfig.getFlushPeriod(), TimeUnit.SECONDS);
	}

	/**
	 * The activity stamp is updated before the check, so a record from a quiet non-main process
	 * wakes it, and that record can itself pass needUpload.
	 */
	public void recordNetMesInfo(ElongNetMesInfo elongNetMesInfo) {
		updateNonMainProcState(elongNetMesInfo);
		if (needUpload()) {
			mElongNetMesInfoQueue.recordInfo(elongNetMesInfo);
		}
	}

	/**
	 * Checked again because batches arrive later from the other queue's thread, when conditions
	 * may have changed.
	 */
	public void recordConnectionInfo(String message) {
		if (needUpload()) {
			mConnectionInfoQueue.recordConnectionInfo(message);
		}
	}

	private void flushNetMesInfoQueue() {
		if(needUpload()) {
			mElongNetMesInfoQueue.flushMsgInfo();
		}
	}

	/**
	 * All four conditions are read fresh on each call; allowSave defaults to true when nothing has
	 * stored it.
	 */
	private boolean needUpload() {
		SharedPreferences sp = WalleContext.getContext().getSharedPreferences(
				ApmConfig.getSharePrefName(), Context.MODE_PRIVATE);
		boolean allowSave = sp.getBoolean("allowSave", true);
		boolean needUpload = !WalleContext.getInstance().isDebugOn()
				&& allowSave && !isBackgroundTimeout()
				&& !checkNonMainProcSleep();
		return needUpload;
	}

	private void updateNonMainProcState(ElongNetMesInfo elongNetMesInfo) {
		Context context = WalleContext.getContext();
		// Main-process records, null records, null hosts and HOST_FIREEYE records leave the stamp
		// unchanged.
		if (context.getPackageName().equals(
				ApmConfig.getCurProcessName(context))
				|| elongNetMesInfo == null
				|| elongNetMesInfo.getRequestHost() == null
				|| ApmConfig.HOST_FIREEYE
						.equals(elongNetMesInfo.getRequestHost())) {
			return;
		} else {
			nonMainProcActiveTimeStamp = System.currentTimeMillis();
		}
	}

	/**
	 * 规定：若非主进程3分钟内没有任何请求日志生成，即为非主进程休眠，
	 * 
	 * @return
	 */
	private boolean checkNonMainProcSleep() {
		Context context = WalleContext.getContext();
		if (context.getPackageName().equals(
				ApmConfig.getCurProcessName(context))) {
			return false;
		} else {
			// With the last record at T, the process counts as asleep from T + 180,001 ms, and
			// needUpload refuses.
			return System.currentTimeMillis() - nonMainProcActiveTimeStamp > 3 * 60 * 1000;
		}
	}

	/**
	 * 判断当前APP是否长时间处于后台
	 * 
	 * @return
	 */
	private boolean isBackgroundTimeout() {
		Context context = WalleContext.getContext();
		if (context.getPackageName().equals(
				ApmConfig.getCurProcessName(context))) {
			// The timeout is 50 s after going to the background or, with no background stamp, 50 s
			// after start; background at T gives true from T + 50,001 ms. With both stamps 0 it
			// returns false.
			long backgoundTimeStamp = ElongActiveChecker
					.getBackGroudTimeStamp();
			long startTimeStamp = ElongActiveChecker.getAppStartTimeStamp();
			return ((backgoundTimeStamp > 0 && System.currentTimeMillis()
					- backgoundTimeStamp > 50 * 1000) || (backgoundTimeStamp == 0
					&& startTimeStamp > 0 && System.currentTimeMillis()
					- startTimeStamp > 50 * 1000));
		} else {
			return false;
		}
	}

}
