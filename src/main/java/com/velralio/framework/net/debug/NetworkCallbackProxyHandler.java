/*
 * InvocationHandler for a dynamic proxy over INetworkCallback. Each call whose first argument is
 * an IRequest is first noted in that request's DebugReqInfo, then forwarded unchanged to the
 * wrapped callback. onReady fills the URL, method, headers and body; onPost fills the response and
 * elapsed time; onError fills the error and time; onCancel sets the cancel mark.
 */
package com.velralio.framework.net.debug;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Debug mode: stands between a request and its callback, records each event in DebugReqManager and
 * forwards it to the callback.
 */
public class NetworkCallbackProxyHandler implements InvocationHandler {

	private final INetworkCallback target;

	public NetworkCallbackProxyHandler(INetworkCallback target) {
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (args != null && args.length > 0 && args[0] instanceof IRequest) {
			record(method.getName(), args);
		}
		// Reflective calls wrap failures in InvocationTargetException; rethrowing the cause lets
		// the caller see the callback's own exception, as if no proxy stood between them.
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private void record(String event, Object[] args) {
		// peek returns null when debug mode never created the manager; recording is then skipped,
		// but the call is still forwarded.
		DebugReqManager manager = DebugReqManager.peek();
		if (manager == null) {
			return;
		}
		IRequest request = (IRequest) args[0];
		// Records are keyed by request id, so every event of one request lands in the same entry,
		// and the first event stamps its start time.
		DebugReqInfo info = manager.record(request.getId());
		BaseRequestOption option = request.getReqOption();
		if ("onReady".equals(event)) {
			info.setUrl(option.getUrl());
			info.setMethod(String.valueOf(option.getMethod()));
			info.setHeaders(JSON.toJSONString(option.getHttpHeader()));
			byte[] body = option.getPostData();
			info.setRequest(body != null ? new String(body) : null);
		} else if ("onPost".equals(event)) {
			// For onPost the second argument is the raw body bytes, turned into text with the
			// platform's default charset.
			info.setResponse(args[1] != null ? new String((byte[]) args[1]) : null);
			info.setCostTime(System.currentTimeMillis() - info.getStartTime());
		} else if ("onError".equals(event)) {
			NetFrameworkError error = (NetFrameworkError) args[1];
			info.setError(error != null ? error.getErrorCode() + " " + error.getMessage() : null);
			info.setCostTime(System.currentTimeMillis() - info.getStartTime());
		} else if ("onCancel".equals(event)) {
			// No cost time is set here, so a request cancelled before any answer keeps 0 ms.
			info.setError("cancel");
		}
	}
}
