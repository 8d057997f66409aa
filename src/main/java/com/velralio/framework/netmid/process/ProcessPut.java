/*
 * Builds a PUT-style URL. The common steps run first, then the encrypted, URL-encoded parameters
 * and traceID are appended to husky URL + action as ?req=...&randomId=....
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

import java.net.URLEncoder;

/**
 * Put请求流程处理
 * 
 *
 */
public class ProcessPut extends BaseProcess {

	public ProcessPut(int method) {
		super(method);
	}

	@Override
	public void process(RequestOption requestOption) {
		super.process(requestOption);
		String param = requestOption.build();
		String action = requestOption.getHusky().getName();
		String requestData = ProcessUtils.encryptByKey(param, getAesKey(requestOption));
		String url = requestOption.getHusky().getUrl()
				+ action + String.format(JAVA_PREFIX,
				URLEncoder.encode(requestData), traceID);

		requestOption.setUrl(url);
	}
}
