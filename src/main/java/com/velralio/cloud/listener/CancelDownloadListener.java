/*
 * Cancel callback; CloudVersionManager.cancelDownload hands it to
 * PluginDownloadManager.cancelTask.
 */
package com.velralio.cloud.listener;

public interface CancelDownloadListener {

	void onCancelComplete(String packageName, boolean isCancelSuc); // 成功或者失败返回时调用

}
