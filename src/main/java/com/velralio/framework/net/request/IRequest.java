/*
 * Handle for one network request: it can be executed, retried or cancelled, and it exposes its
 * option, id, callback and progress state.
 */
package com.velralio.framework.net.request;

import com.velralio.framework.net.request.callback.INetworkCallback;

public interface IRequest {

	public BaseRequestOption getReqOption();
	public int getId();

    public void cancel();

	public void retry();

	public void execute();
	
	public boolean isProcess();
	
	public INetworkCallback getIResponseCallback();

	public boolean isInNetworkProcess();

	public void cancelNow();
}
