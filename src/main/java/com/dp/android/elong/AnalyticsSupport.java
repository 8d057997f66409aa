/*
 * Answers the analytics interfaces' queries by reading app-wide singletons at call time: user
 * state, current position, the app's package info and the request-header device id. Nothing is
 * cached, so each answer reflects the state at that moment. Values that can be absent fall back to
 * 0 or an empty string. Only the application context is kept.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.baidu.location.BDLocation;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.utils.IABTSupport;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.walleapm.support.LocationSupport;

/**
 * The app's side of the analytics parts: hands the user, device, app and position state to the
 * Savior tracking, the A/B test and the APM part. Globals creates one and passes it to each.
 */
public class AnalyticsSupport implements SaviorSupport, IABTSupport, LocationSupport {

    private final Context mContext;

    public AnalyticsSupport(Context context) {
        // The application context is kept rather than the one passed in, so holding this object
        // does not hold an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public long getUserCardNo() {
        return User.getInstance().getCardNo();
    }

    @Override
    public int getUserLevel() {
        return User.getInstance().getNewMemelevel();
    }

    @Override
    public int getAppv() {
        PackageInfo info = getPackageInfo();
        // A failed package lookup gives version code 0.
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public long getServerTimeOffset() {
        return LogWriter.getServerTimeOffset();
    }

    @Override
    public double getLongitude() {
        // With no location available yet, both coordinates are returned as 0.
        BDLocation location = BDLocationManager.getInstance().getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    @Override
    public double getLatitude() {
        BDLocation location = BDLocationManager.getInstance().getLocation();
        return location == null ? 0 : location.getLatitude();
    }

    /**
     * The position source knows no province or country: they are sent empty.
     */
    @Override
    public String getProvince() {
        return "";
    }

    @Override
    public String getCity() {
        // A missing city name is sent as an empty string, like province and country.
        String city = BDLocationManager.getInstance().getCityName();
        return city == null ? "" : city;
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public String getOF() {
        return MVTTools.getOF();
    }

    @Override
    public String getIF() {
        return MVTTools.getIF();
    }

    @Override
    public boolean isLogin() {
        return User.getInstance().isLogin();
    }

    @Override
    public boolean isSaviorConfigToolOpen() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return IConfig.getDebugOn();
    }

    @Override
    public String getDeviceId() {
        return HttpHeader.getDeviceId();
    }

    @Override
    public String getIMEI() {
        // The IMEI field receives the same device id as getDeviceId.
        return HttpHeader.getDeviceId();
    }

    @Override
    public String getArea() {
        return "cn";
    }

    @Override
    public String getVersion() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @Override
    public String getRefId() {
        return MVTTools.CHID;
    }

    /**
     * Returns null on any lookup failure; both callers, getAppv and getVersion, check for null.
     */
    private PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
