/*
 * Adapts RequestScheduler to the IRequestDriver interface. initialize forwards the context to the
 * scheduler singleton, and getRequest wraps each option and callback in a BaseIRequestImpl with a
 * fresh id.
 */
package com.velralio.framework.net.volley;

import android.content.Context;

import com.velralio.framework.net.debug.NetworkCallbackProxyHandler;
import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.request.volley.BaseIRequestImpl;
import com.velralio.framework.netmid.NetConfig;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyRequestDriver implements IRequestDriver {

	/**
	 * Request的Id值
	 */
	private AtomicInteger mIdGenerator = new AtomicInteger();

	/**
	 * 初始化请求驱动
	 * 
	 * @param context
	 */
	@Override
	public void initialize(Context context) {
		RequestScheduler.getInstance().initialize(context);
	}

	/**
	 * 根据RequestOption和INetworkCallback获取IRequest
	 * 
	 * @param requestOption
	 * @param requestCallback
	 * @return IRequest
	 */
	@Override
	public IRequest getRequest(BaseRequestOption requestOption,
			INetworkCallback requestCallback) {
		if (requestOption == null) {
			throw new IllegalArgumentException("RequestOption can not be null.");
		}
	    // incrementAndGet makes ids start at 1 and stay distinct across threads for this driver
	    // instance; a null option is rejected before an id is used up.
	    return new BaseIRequestImpl(mIdGenerator.incrementAndGet(),
				requestOption, getRequestCallback(requestCallback));
	}

	private INetworkCallback getRequestCallback(INetworkCallback requestCallback){
		// In debug mode the callback is wrapped in a dynamic proxy whose handler receives every
		// INetworkCallback call. Otherwise the caller's callback, even null, is returned
		// unchanged.
		if(NetConfig.isDebugOn()){
			return (INetworkCallback) Proxy.newProxyInstance(
                    getClass().getClassLoader(),
                    new Class[] { INetworkCallback.class },
                    new NetworkCallbackProxyHandler(requestCallback));
		}
		else{
			return requestCallback;
		}
	}
}
