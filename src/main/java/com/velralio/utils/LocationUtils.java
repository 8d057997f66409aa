/*
 * Reports whether the device can locate itself: true when a LocationManager exists and either the
 * GPS or the network provider is enabled.
 */
package com.velralio.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * GPS: 是否支持获取自己的位置信息
     */
    public final static boolean isLocationFuncEnabled(Context context) {
        LocationManager locman = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (locman != null && (locman.isProviderEnabled(LocationManager.GPS_PROVIDER) || locman
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

}
