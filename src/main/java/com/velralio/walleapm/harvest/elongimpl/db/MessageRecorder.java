/*
 * Static entry point that passes one network request record to the process-wide NetMessageManager,
 * creating it on first use.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

public class MessageRecorder {

	public static void record(ElongNetMesInfo elongNetMesInfo) {
		NetMessageManager.getInstance(WalleContext.getContext())
				.recordNetMesInfo(elongNetMesInfo);
	}
}
