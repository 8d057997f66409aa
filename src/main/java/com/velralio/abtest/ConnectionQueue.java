/*
 * Starts a session by sending one config request tagged "begin". UpLoaderService stores the
 * response, and any exception is logged.
 */
package com.velralio.abtest;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

public class ConnectionQueue {

	public void beginSession() {
		try {
			RequestOption task = new ABTConfigReq();
			task.setTag("begin");
			UpLoaderService.requestHttp(task, IABTHusky.getABTConfig,
					StringResponse.class);
		}

		catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}

	}

}
