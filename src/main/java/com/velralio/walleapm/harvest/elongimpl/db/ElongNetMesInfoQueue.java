/*
 * Stores individual network request records in the database on one worker thread and moves valid
 * ones out as a single JSON batch handed to NetMessageManager.recordConnectionInfo. recordInfo
 * flushes once 50 valid rows exist; flushMsgInfo, called from the manager's timer, flushes
 * whatever valid rows exist.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主要为网络请求日志服务
 * 
 * 
 */
public class ElongNetMesInfoQueue {
	private ElongNetMesInfoAccessDao mElongNetMesInfoAccessDao;
	private NetMessageManager mMessageManager;

	private ExecutorService mExeService;

	public ElongNetMesInfoQueue(NetMessageManager netMsgManager,
			ElongNetMesInfoAccessDao elongNetMesInfoAccessDao) {
		mElongNetMesInfoAccessDao = elongNetMesInfoAccessDao;
		mExeService = Executors.newSingleThreadExecutor();
		mMessageManager = netMsgManager;
	}

	/**
	 * No freeze check here; tasks run in submission order on one thread, so a count and the
	 * read-and-delete after it never interleave with other inserts from this queue.
	 */
	public void doSyncWork(final Runnable runnable) {
		mExeService.submit(new Runnable() {
			@Override
			public void run() {
				runnable.run();
			}
		});
	}

	/**
	 * 把请求日志记录到sqlite中，如果达到50条就会从数据库中把请求日志拿出来交给发送队列
	 * 
	 * @param info
	 */
	public void recordInfo(final ElongNetMesInfo info) {
		doSyncWork(new Runnable() {
			@Override
			public void run() {
				try {
					mElongNetMesInfoAccessDao.insertOrReplaceInfo(info);
					// Only valid rows count, so rows with a nonzero status that started within the
					// last five minutes do not add toward the 50.
					if (getValidSize() >= 50) {
						final String message = getValidInfo2Json();
						if (!TextUtils.isEmpty(message)) {
							mMessageManager.recordConnectionInfo(message);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void flushMsgInfo() {
		doSyncWork(new Runnable() {
			@Override
			public void run() {
				if (getValidSize() > 0) {
					final String message = getValidInfo2Json();
					if (!TextUtils.isEmpty(message)) {
						mMessageManager.recordConnectionInfo(message);
					}
				}
			}
		});

	}

	/**
	 * Each row becomes its own JSON string, and the list of strings is serialized again, so two
	 * rows give an array of two strings. Returns null when nothing was valid. The rows are deleted
	 * before the hand-off.
	 */
	private String getValidInfo2Json() {
		List<ElongNetMesInfo> elongNetMesInfos = mElongNetMesInfoAccessDao
				.getValidInfoAndDelete();
		if (null != elongNetMesInfos && elongNetMesInfos.size() != 0) {
			List<String> logs = new ArrayList<String>();
			for (ElongNetMesInfo info : elongNetMesInfos) {
				logs.add(JSONObject.toJSONString(info));
			}
			String result = JSONObject.toJSONString(logs);
			return result;
		} else {
			return null;
		}
	}

	private long getValidSize() {
		return mElongNetMesInfoAccessDao.getValidCount();
	}
}
