/*
 * Callback contract reporting a download's saved path, failed URL or progress percentage.
 */
package com.velralio.cloud.download.work;

public interface DownloadListener {

    public void onSuccess(String filepath);

    public void onError(String fileUrl);

    public void onLoading(int progress);
}
