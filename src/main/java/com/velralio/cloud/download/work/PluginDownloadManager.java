/*
 * Process-wide entry point that hands plugin downloads to one static DownloadQueue, which is
 * created lazily and created again if destory has dropped it. newInstance builds the singleton
 * with double-checked locking, and downloadPlugin wraps its arguments in a DownloadTask and
 * returns the queue's duplicate check.
 */
package com.velralio.cloud.download.work;

import android.content.Context;

import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;

public class PluginDownloadManager {
	private static PluginDownloadManager mDownloadManager = null;
	private static DownloadQueue mQueue;

	private PluginDownloadManager() {
		initQueue();
	}

	private void initQueue() {
		if (mQueue == null) {
			mQueue = new DownloadQueue();
		}
	}

	public static PluginDownloadManager newInstance() {
		if (mDownloadManager == null) {
			synchronized (PluginDownloadManager.class) {
				if (mDownloadManager == null) {
					mDownloadManager = new PluginDownloadManager();
				}
			}
		}
		return mDownloadManager;
	}

	/**
	 * 下载插件zip包并解压，已有相同任务在执行时返回false
	 */
	public boolean downloadPlugin(Context ctx, String url, String md5,
			String packageName,boolean isUnzip,
			DownloadMiddleListener downloadMiddleListener) {
		DownloadTask task = new DownloadTask(ctx, url, md5, packageName,isUnzip,
				downloadMiddleListener);
		return addDownloadTask(task);

	}

	public void unZipPlugin(Context ctx, String filePath, String destDir) {

	}

	private boolean addDownloadTask(DownloadTask task) {
		// Rebuilds the queue if destory dropped it while a caller still held this instance.
		initQueue();
		return mQueue.addTask(task);
	}

	public void cancelTask(String tag,
			CancelDownloadListener cancelDownloadListener) {
		// Does nothing when no queue exists.
		if (mQueue != null)
			mQueue.cancelTask(tag, cancelDownloadListener);
	}

	public void stop() {
		if (mQueue != null)
			mQueue.stop();
	}

	public void destory() {
		if (mQueue != null) {
			mQueue.destory();
			mQueue = null;
		}

		// The next newInstance call then builds a fresh manager, and with it a fresh queue.
		mDownloadManager = null;
	}
}
