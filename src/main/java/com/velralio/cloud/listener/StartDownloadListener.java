/*
 * Caller-facing download callback to which CloudVersionManager.startDownload forwards progress and
 * completion.
 */
package com.velralio.cloud.listener;

public interface StartDownloadListener {

	void progressChange(int progress); // 只要下载过程中进度发生变化就回调

	void onDownloadComplete(String path, String packageName, boolean success); // 成功或者失败返回时调用

}
