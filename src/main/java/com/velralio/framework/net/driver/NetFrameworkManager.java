/*
 * Holds one process-wide manager that, on init, loads the driver class named in DriverConfig by
 * reflection, creates it and initializes it with the given context. Access to the driver is
 * refused until that init has succeeded. execute fetches a request from the driver, runs it at
 * once and returns it to the caller.
 */
package com.velralio.framework.net.driver;

import android.content.Context;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

public class NetFrameworkManager {

    private static NetFrameworkManager mNetRequestManager;
    
    private Context mContext;
    
    private boolean hasInit = false;
    
    private IRequestDriver mRequestDriver;
    
    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls share one
     * object.
     */
    public static synchronized NetFrameworkManager getInstance(){
        if(mNetRequestManager == null){
            mNetRequestManager = new NetFrameworkManager();
        }
        return mNetRequestManager;
    }
    
    public void init(Context context){
        mContext = context;
        if(mContext == null){
            throw new IllegalArgumentException("init method param context can not be null.");
        }
        //create driver to init.
        try {
            // Any failure while loading, instantiating, casting or initializing the driver is
            // rethrown as a RuntimeException, which leaves hasInit false.
            Class<?> clasz = Class.forName(DriverConfig.DRIVER_CLASS);
            mRequestDriver = (IRequestDriver) clasz.newInstance();
            mRequestDriver.initialize(mContext);
        } catch (Exception e) {
            throw new RuntimeException("Exception when new IRequestDriver instance.", e);
        }
        
        hasInit = true;
    }
    
    public IRequestDriver getRequestDriver(){
        checkInit();
        return mRequestDriver;
    }
    
    private void checkInit(){
        if(!hasInit){
            throw new IllegalStateException("ELNetManager has'nt init. call ELNetManager init method in your application's oncreate.");
        }
    }
    
    /**
     * Not gated by checkInit, so this returns null before init.
     */
    public Context getContext(){
        return mContext;
    }
    
    @Deprecated
    public IRequest execute(BaseRequestOption requestOption, INetworkCallback httpCallBack){
        IRequest request = getRequestDriver().getRequest(requestOption, httpCallBack);
        request.execute();
        return request;
    }
    
}
