package com.velralio.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dp.android.elong.Globals;

/**
 * The app-wide current position, kept up to date by a Baidu location client started with the
 * manager. In test mode (isTest, set from the debug panel) a virtual position can replace it;
 * later fixes then no longer overwrite it.
 */
public class BDLocationManager implements BDLocationListener {

    private static BDLocationManager instance;

    /** Debug mode: only then may setVirtualLOcation replace the position. */
    public boolean isTest = false;

    private final LocationClient mLocationClient;
    private BDLocation mLocation;
    private boolean mVirtual;

    private BDLocationManager() {
        mLocationClient = new LocationClient(Globals.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    public static synchronized BDLocationManager getInstance() {
        if (instance == null) {
            instance = new BDLocationManager();
        }
        return instance;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && !mVirtual) {
            mLocation = location;
        }
    }

    /** City of the current position (e.g. "上海市"), null while there is none. */
    public String getCityName() {
        return mLocation == null ? null : mLocation.getCity();
    }

    /** The current position, null while there is none. */
    public BDLocation getLocation() {
        return mLocation;
    }

    /** In test mode, replaces the position by the given one (the city stays the last known one). */
    public void setVirtualLOcation(double lon, double lat) {
        if (!isTest) {
            return;
        }
        BDLocation virtual = new BDLocation();
        virtual.setLongitude(lon);
        virtual.setLatitude(lat);
        if (mLocation != null) {
            virtual.setCity(mLocation.getCity());
        }
        mLocation = virtual;
        mVirtual = true;
    }
}
