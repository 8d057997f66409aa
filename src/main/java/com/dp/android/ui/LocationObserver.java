package com.dp.android.ui;

/**
 * 监测位置
 */
public interface LocationObserver {
	// 位置发生变化
	public void onLocationChanged(double latitude, double longitude);
}
