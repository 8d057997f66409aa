/*
 * Maps a request type to a new process object with its method code; JAVA_POST_URL and
 * JAVA_POST_BODY both get ProcessPostBody. Each call makes a new instance, so traceID is not
 * shared between processes obtained separately.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.api.ReqType;

/**
 * 请求处理流程管理类
 * 
 * 
 * 
 */
public class ProcessManager {
	/**
	 * 获取流程处理类
	 * 
	 * @param type
	 * @return
	 */
	public static IProcess getProcess(ReqType type) {
		IProcess result = null;
		// A null type throws NullPointerException here, as with any switch on an enum.
		switch (type) {
		case JAVA_GET:
			result = new ProcessGet(0);
			break;
		case JAVA_PUT:
			result = new ProcessPut(2);
			break;
		case DOTNET_POST:
			result = new ProcessDotNetPost(1);
			break;
		case JAVA_POST_URL:
		case JAVA_POST_BODY:
			result = new ProcessPostBody(1);
			break;
		case JAVA_DELETE:
			result = new ProcessDelete(3);
			break;
		default:
			break;
		}
		return result;
	}
}
