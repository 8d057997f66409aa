/*
 * Callback that receives the package name once a load succeeds.
 */
package com.velralio.cloud.listener;

public interface DNSDownloadSucceedListener {

	void onLoadSucceed(String packageName);

}
