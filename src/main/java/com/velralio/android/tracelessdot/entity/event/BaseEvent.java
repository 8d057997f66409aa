/*
 * Envelope around a payload: one clock reading becomes both this trace_id and the one set on
 * NetConfig, while record_time adds the server time offset, e.g. 1000 plus 50 gives 1050.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.entity.data.BaseData;
import com.velralio.framework.netmid.NetConfig;

public class BaseEvent {

	public BaseData data;
	public String trace_id;
	public String chars;
	public String record_time;

	public BaseEvent(BaseData data) {
		long NOW = System.currentTimeMillis();
		NetConfig.setTraceId(NOW + "");
		long FINALTIME = NOW + LogWriter.getServerTimeOffset();
		record_time = String.valueOf(FINALTIME);
		trace_id = NOW + "";
		chars = "UTF-8";
		this.data = data;
	}

}
