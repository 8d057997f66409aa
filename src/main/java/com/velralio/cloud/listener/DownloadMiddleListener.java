/*
 * Internal download callback that CloudVersionManager implements to forward events and record a
 * finished plugin.
 */
package com.velralio.cloud.listener;

public interface DownloadMiddleListener {

	void progressChange(int progress); // 只要下载过程中进度发生变化就回调

	void onDownloadComplete(String path, String packageName, boolean success); // 成功或者失败返回时调用

}
