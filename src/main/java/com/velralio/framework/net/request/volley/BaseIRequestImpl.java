/*
 * Wraps a request option and a callback as an IRequest, building a Volley request on demand and
 * handing it to the RequestScheduler. execute and retry share one queueing path, which builds a
 * fresh Volley request only when none exists or the current one no longer reports processing.
 * cancel, cancelNow and the state queries delegate to the current Volley request; before the first
 * execute they do nothing or report false.
 */
package com.velralio.framework.net.request.volley;

import com.android.volley.Request;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.volley.RequestScheduler;

public class BaseIRequestImpl implements IRequest {

	private final BaseRequestOption reqOption;
	private final INetworkCallback responseCallback;
	/**
	 * Replaced each time the request is queued again, so cancel and the state queries only reach
	 * the most recent Volley request.
	 */
	private Request<?> volleyRequest;
	private int mId;

	public BaseIRequestImpl(int mId, BaseRequestOption reqOption,
			INetworkCallback responseCallback) {
		super();
		this.reqOption = reqOption;
		this.responseCallback = responseCallback;
		this.mId = mId;
	}


	@Override
	public BaseRequestOption getReqOption() {
		return reqOption;
	}

	public int getId() {
		return mId;
	}

	public void cancel() {
		if (volleyRequest != null)
			volleyRequest.cancel();
	}

	public void retry() {
		add2RequstQueue();
	}

	public void execute() {
		add2RequstQueue();
	}

	private void add2RequstQueue() {
		// While the current Volley request still reports processing, execute and retry do nothing,
		// so the same request is not scheduled twice.
		if (volleyRequest == null || !volleyRequest.isProcess()) {
			volleyRequest = VolleyNetSurpport.getVolleyRequest(this);
			RequestScheduler.getInstance().schedule(reqOption, volleyRequest);
		}
	}

	@Override
	public boolean isProcess() {
		return volleyRequest != null ? volleyRequest.isProcess() : false;
	}


	@Override
	public INetworkCallback getIResponseCallback() {
		return responseCallback;
	}


	@Override
	public boolean isInNetworkProcess() {
		return volleyRequest != null ? volleyRequest.isInNetworkProcess()
				: false;
	}


	@Override
	public void cancelNow() {
		if (volleyRequest != null)
			volleyRequest.cancelNow();
	}
}
