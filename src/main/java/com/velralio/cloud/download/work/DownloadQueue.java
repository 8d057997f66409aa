/*
 * Runs download tasks on a fixed pool of three threads and keeps each submitted task's Future
 * keyed by the task's MD5, so a second task with the same MD5 is refused while the first is still
 * running. Cancellation looks up that same MD5 key and interrupts the matching Future. The path
 * constants name the directories that DownloadTask creates under the app's files directory.
 */
package com.velralio.cloud.download.work;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.listener.CancelDownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {
	public static final String FILE_SEPARATOR = File.separator;
	public static final int DOWNLOAD_THREAD_NUM = 3;
	public static final String DOWNLOAD_PATH = "download";
	public static final String PLUGIN_PATH = "plugin";

	/**
	 * Starts at 0, so the first number handed out is 1.
	 */
	private AtomicInteger mSequenceGenerator = new AtomicInteger();
	private ExecutorService executorService;
	// 存放下载任务所属插件的MD5值和该插件的下载线程
	private Map<String, Future> futureMap = new HashMap<String, Future>();

	public int getSequenceNumber() {
		return mSequenceGenerator.incrementAndGet();
	}

	public DownloadQueue() {
		executorService = Executors.newFixedThreadPool(DOWNLOAD_THREAD_NUM);

	}

	/**
	 * Returns false without submitting when an unfinished Future exists for this MD5; a finished
	 * or absent entry is replaced by the new submission.
	 */
	public boolean addTask(DownloadTask task) {
		boolean flag = true;
		Future<Boolean> future = futureMap.get(task.getMd5());
		if (future != null && !future.isDone()) {
			DownloadLog.i("Duplicate Task");
			flag = false;
		} else {
			future = executorService.submit(task);
			futureMap.put(task.getMd5(), future);
		}
		return flag;
	}

	/**
	 * tag must be the MD5 the task was added under; an unknown tag produces no callback at all.
	 * cancel(true) interrupts the worker thread, which DownloadTask's read loop checks.
	 */
	public void cancelTask(String tag,
			CancelDownloadListener cancelDownloadListener) {
		DownloadLog.i("CancelTask");
		Future<Boolean> future = futureMap.get(tag);
		if (future != null) {
			if (!future.isDone()) {
				future.cancel(true);
				DownloadLog.i(future.isCancelled() + "");
				cancelDownloadListener.onCancelComplete(tag, true);
			} else {
				cancelDownloadListener.onCancelComplete(tag, false);
			}

		}

	}

	public void stop() {
		if (executorService != null)
			executorService.shutdown();
	}

	/**
	 * Clears the map before shutting the pool down and dropping it.
	 */
	public void destory() {
		futureMap.clear();
		stop();
		executorService = null;
	}
}
