/*
 * Gates uploads on one flag: allowUpload returns true only when AppConstants.pluginSaviorABTest
 * equals 0, and false for any other value.
 */
package com.velralio.android.tracelessdot.support;

import com.dp.android.elong.AppConstants;

public class SaviorConfig {
	/**
	 * 配置允许上传发送的数据
	 *
	 * @return true表示允许上传 false表示不允许上传
	 */
	public static boolean allowUpload() {
		// AB实验版【可以使用】
		if (AppConstants.pluginSaviorABTest == 0) {
			return true;
		}

		return false;
	}
}
