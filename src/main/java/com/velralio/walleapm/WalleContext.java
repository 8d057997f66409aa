/*
 * Process-wide holder for the APM's shared pieces: a lazily created singleton, a static
 * application context set by init, the network manager that collectors commit to, an optional
 * location support object and a debug flag. getInstance and getINetManager are synchronized, so
 * concurrent first calls still create only one object each. Until init runs, getContext returns
 * null.
 */
package com.velralio.walleapm;

import android.content.Context;

import com.velralio.walleapm.harvest.INetManager;
import com.velralio.walleapm.harvest.elongimpl.ElongNetManager;
import com.velralio.walleapm.support.LocationSupport;

/**
 * Walle全局Context
 */
public class WalleContext {

    private static WalleContext walleContext;
    private boolean debugOn = false;
    /**
     * Kept static rather than per instance, so init works with or without getInstance.
     */
    private static Context context;
    private INetManager mNetManager;
    private LocationSupport mLocationSupport;

    public static synchronized WalleContext getInstance() {
        if (walleContext ==  null) {
            walleContext = new WalleContext();
        }
        return walleContext;
    }

    public static void init(Context context ) {
        WalleContext.context =  context.getApplicationContext();
    }
    /**
     * Binds the network manager implementation on first use; NetworkCollector.commitNetData
     * reaches the manager through this method.
     */
    public synchronized INetManager getINetManager() {
        if (mNetManager== null) {
            mNetManager = ElongNetManager.getInstence();
        }
        return mNetManager;
    }


    public static Context getContext() {
        return context;
    }

    public LocationSupport getLocationSupport() {
        return mLocationSupport;
    }

    public void setLocationSupport(LocationSupport locationSupport) {
        this.mLocationSupport = locationSupport;
    }

    public boolean isDebugOn() {
        return debugOn;
    }

    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
    }
}
