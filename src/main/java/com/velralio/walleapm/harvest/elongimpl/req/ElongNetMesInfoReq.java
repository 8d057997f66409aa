package com.velralio.walleapm.harvest.elongimpl.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Body of one APM log upload: log is a JSON array of the request records of one batch.
 */
public class ElongNetMesInfoReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String logId;
	public String logType;
	public String log;
	public String time;
	public String process;
}
