/*
 * Single dispatcher that fans network state changes out to registered watchers. Each change is
 * reported first as available or unavailable, then, when the system marks the network available,
 * as a type change, after which DNSParseManager is notified. Watchers are held in a copy-on-write
 * list, so they may register or unregister while a notification is running.
 */
package com.velralio.framework.net.util;

import android.net.NetworkInfo;

import com.velralio.framework.net.dns.DNSParseManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateDispatcher {
	/**
	 * Copy-on-write lets a watcher remove itself from inside a callback without breaking the
	 * iteration in progress.
	 */
	private List<NetworkStateWatcher> mWatcherList = new CopyOnWriteArrayList<NetworkStateDispatcher.NetworkStateWatcher>();

	private NetworkStateDispatcher() {
	}

	private static NetworkStateDispatcher networkStateManager;

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one instance.
	 */
	public synchronized static NetworkStateDispatcher getInstance() {
		if (networkStateManager == null) {
			networkStateManager = new NetworkStateDispatcher();
		}
		return networkStateManager;
	}

	/**
	 * 网络变化时调用
	 *
	 * @param networkInfo
	 */
	public void onNetworkStateChanged(NetworkInfo networkInfo) {
		// Only a CONNECTED network counts as available; null or any other state, such as
		// CONNECTING, reports unavailable. A network that is available but not yet connected
		// therefore gets unavailable followed by a type change.
		if (networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			notifyNetworkAvailable(networkInfo);
		} else {
			notifyNetworkUnAvailable();
		}
		// 监测网络类型是否变化
		if (networkInfo != null && networkInfo.isAvailable()) {
			notifyNetworkTypeChanged(networkInfo, networkInfo.getType());
		}
	}

	private void notifyNetworkTypeChanged(NetworkInfo networkInfo,
			int networkType) {
		for (NetworkStateWatcher networkWatcher : mWatcherList) {
			if (networkWatcher != null) {
				networkWatcher.onNetworkTypeChanged(networkInfo, networkType);
			}
		}

		//通知网络变化自己处理代码：
		DNSParseManager.onNetworkChangedListener();
	}

	private void notifyNetworkAvailable(NetworkInfo networkInfo) {
		for (NetworkStateWatcher networkWatcher : mWatcherList) {
			if (networkWatcher != null) {
				networkWatcher.onNetworkAvailable(networkInfo);
			}
		}
	}

	private void notifyNetworkUnAvailable() {
		for (NetworkStateWatcher networkWatcher : mWatcherList) {
			if (networkWatcher != null) {
				networkWatcher.onNetworkUnAvailable();
			}
		}
	}

	public void addNetworkWatcher(NetworkStateWatcher networkWatcher) {
		// Null and already registered watchers, compared by equals, are ignored, so each watcher
		// is called at most once per event.
		if (networkWatcher != null && (!mWatcherList.contains(networkWatcher))) {
			mWatcherList.add(networkWatcher);
		}
	}

	public void removeNetworkWatcher(NetworkStateWatcher networkWatcher) {
		// Removing a watcher that was never added does nothing.
		mWatcherList.remove(networkWatcher);
	}

	public static interface NetworkStateWatcher {
		/**
		 * 网络可用的时候
		 *
		 * @param networkInfo
		 */
		void onNetworkAvailable(NetworkInfo networkInfo);

		/**
		 * 网络不可用的时候
		 */
		void onNetworkUnAvailable();

		/**
		 * 连接的网络类型发生变化时回调
		 */
		void onNetworkTypeChanged(NetworkInfo networkInfo, int currentNetType);
	}
}
