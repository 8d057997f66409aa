/*
 * Contract for a network driver: NetFrameworkManager creates it by reflection through a
 * no-argument constructor, calls initialize once with the context, then asks it for requests.
 */
package com.velralio.framework.net.driver;

import android.content.Context;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

public interface IRequestDriver {

    /**
     * initialize method will be called in NetFrameworkManager's init method.
     */
    public void initialize(Context context);
    
    public <T> IRequest getRequest(BaseRequestOption requestOption, INetworkCallback httpCallBack);
}
