/*
 * Static front for ElongRequest: it creates one for the given option and callback, runs
 * executeRequest, and returns it so the caller can later cancel or retry.
 */
package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * Http接口请求执行器
 */
public class RequestExecutor {
	/**
	 * 执行请求任务
	 * 
	 * @param requestOption
	 * @return ElongRequest
	 */
	public static ElongRequest executeRequest(RequestOption requestOption) {
		// With a null callback, responses are neither parsed nor passed to the debugger.
		return RequestExecutor.executeRequest(requestOption, null);
	}

	/**
	 * 执行请求任务
	 * 
	 * @param requestOption
	 * @return ElongRequest
	 */
	public static ElongRequest executeRequest(RequestOption requestOption,
			IResponseCallback iResponseCallback) {
		// Rejects a null option before any ElongRequest is created.
		if (requestOption == null) {
			throw new IllegalArgumentException("requestOption can not be null.");
		}
		ElongRequest elongHttpRequest = ElongRequest.create(requestOption,
				iResponseCallback);
		return elongHttpRequest.executeRequest();
	}

	public static void setDefaultRequestDebuger(IResponseCallback debuger){
		ElongRequest.setDefaultRequestDebuger(debuger);
	}
}
