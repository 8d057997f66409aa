/*
 * Callback that ABTConfig invokes each time it stores a new config response.
 */
package com.velralio.abtest.listener;

public interface OnRefreshABTConfigListener {

	public void onRefreshSuccess();
}
