/*
 * Lifecycle callbacks for one request: ready, doing, the raw response bytes on success, a
 * framework error, or cancellation, each given the originating request.
 */
package com.velralio.framework.net.request.callback;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;

public interface INetworkCallback {
	public void onReady(IRequest reqIpml);

	public void onPost(IRequest reqIpml, byte[] response);

	public void onError(IRequest reqIpml, NetFrameworkError error);

	public void onCancel(IRequest reqIpml);

	public void onDoing(IRequest reqIpml);

}
