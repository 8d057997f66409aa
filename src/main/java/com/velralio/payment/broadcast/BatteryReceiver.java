/*
 * Listens for battery-changed broadcasts and hands the listener the charge as a fraction from
 * level divided by scale.
 */
package com.velralio.payment.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量广播，回调当前电量比例（0~1）
 */
public class BatteryReceiver extends BroadcastReceiver {

	private final BatteryReceiveListener listener;

	public BatteryReceiver(BatteryReceiveListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			return;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Missing extras default to -1, which skips the callback; for example, level 45 with scale
		// 100 reports 0.45.
		if (level >= 0 && scale > 0 && listener != null) {
			listener.batterySocInfo(level / (float) scale);
		}
	}

	public interface BatteryReceiveListener {
		void batterySocInfo(float soc);
	}
}
