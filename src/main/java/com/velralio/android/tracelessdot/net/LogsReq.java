/*
 * Request payload for uploading a batch of fastjson log objects plus a log id; the one-argument
 * constructor stores the given list reference and leaves logId null.
 */
package com.velralio.android.tracelessdot.net;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class LogsReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String logId;
	public List<JSONObject> logs;

	public LogsReq() {
	}

	public LogsReq(List<JSONObject> logs) {
		this.logs = logs;
	}

}
