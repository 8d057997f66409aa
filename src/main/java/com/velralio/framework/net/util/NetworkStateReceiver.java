/*
 * Broadcast receiver for connectivity changes. register hooks a new instance to
 * CONNECTIVITY_ACTION broadcasts on the given context, and each broadcast passes the current
 * active network info to NetworkStateDispatcher.
 */
package com.velralio.framework.net.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络变化广播: hands each connectivity change of the system to NetworkStateDispatcher.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

	public static void register(Context context) {
		context.registerReceiver(new NetworkStateReceiver(),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null is passed on unchanged when there is no active network or no connectivity service.
		NetworkStateDispatcher.getInstance().onNetworkStateChanged(
				manager != null ? manager.getActiveNetworkInfo() : null);
	}
}
