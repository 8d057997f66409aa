/*
 * Holds the latest Baidu location fix and hands each non-null fix to the listener given at
 * construction. onResume and onPause call startRequestLocation and stopRequestLocation only while
 * their flags are set. Both flags start true, and setResumeAndPause changes them. The start and
 * stop hooks are empty here. A location saved under "locate" in the bundle passed to the
 * constructor becomes the starting value.
 */
package com.velralio.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velralio.interfaces.OnMyLocationChangedListener;

public class LocateHelper {

    private static final String LOCATE = "locate";

    protected boolean mNeedLocate = false;

    public BDLocation location;

    /**
     * Null fixes are ignored, so location keeps the last real fix and the listener is never called
     * with null.
     */
    protected final BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation loc) {
            if (loc != null) {
                LocateHelper.this.location = loc;
                mListener.onMyLocationChanged(loc);
            }
        }
    };

    protected final OnMyLocationChangedListener mListener;

    protected boolean mResume;

    protected boolean mPause;

    /**
     * myBundle may be null; location then stays null until the first fix arrives.
     */
    public LocateHelper(OnMyLocationChangedListener listener, Bundle myBundle, boolean needLocate) {
        mListener = listener;
        mResume = true;
        mPause = true;
        if (myBundle != null) {
            location = myBundle.getParcelable(LOCATE);
        }
        mNeedLocate = needLocate;
    }

    protected boolean stopAfterLocationChanged() {
        return true;
    }

    /**
     * set onResume或onPause自动调用开始或停止定位
     */
    public void setResumeAndPause(boolean resume, boolean pause) {
        mResume = resume;
        mPause = pause;
    }

    protected boolean stopPaused() {
        return mPause;
    }

    protected boolean startResumed() {
        return mResume;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (location != null) {
        }
    }

    // 页面切换，停止定位
    public void onPause() {
        if (stopPaused()) {
            stopRequestLocation();
        }
    }

    public void onResume() {
        if (startResumed()) {
            startRequestLocation();
        }
    }

    public void onDestroy() {
    }

    public void stopRequestLocation() {
    }

    public void startRequestLocation() {
    }

    /**
     * With isNetworkProvider false, only the GPS provider counts. With true, either the GPS or the
     * network provider being enabled is enough.
     */
    public static boolean gpsIsOpen(Context context, boolean isNetworkProvider) {
        boolean result = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!isNetworkProvider) {
            result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    /**
     * Gives the same result as gpsIsOpen(context, true).
     */
    public static boolean gpsAllIsOpen(Context context) {
        boolean result = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return result;
    }
}
