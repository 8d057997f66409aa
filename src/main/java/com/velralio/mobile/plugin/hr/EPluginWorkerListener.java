/*
 * Single-method callback that signals some work has finished.
 */
package com.velralio.mobile.plugin.hr;

public interface EPluginWorkerListener {
	void onFinish();
}
