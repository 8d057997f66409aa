/*
 * Single-method callback signalling changed cloud data, with no payload.
 */
package com.velralio.cloud.listener;

public interface CloudDataChangeListener {
	void onDataChange();
}
