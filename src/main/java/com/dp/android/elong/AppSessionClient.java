/*
 * Answers the network layer's header queries one at a time, mostly read fresh on each call. Two
 * values are fixed per instance: a random trace id made at construction, and a device id fetched
 * on first use and then reused.
 */
package com.dp.android.elong;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.UUID;

/**
 * The app's values for the request headers (NetConfig.setSessionClient): the user's session, the
 * device, the tracking sources of MVTTools and the screen size. No position is known here, so the
 * position headers stay out.
 */
public class AppSessionClient implements ISessionClient {

    private final Context mContext;
    /**
     * Generated once per client, so every request made through this instance carries the same
     * trace id.
     */
    private final String mUserTraceId = UUID.randomUUID().toString();
    private String mDeviceId;

    public AppSessionClient(Context context) {
        // Keeps the application context when there is one, so holding it for the client's lifetime
        // does not pin the screen that was passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public String getSession() {
        return User.getInstance().getSessionToken();
    }

    @Override
    public String getDeviceId() {
        // Fetched lazily and kept; a null answer is not cached, so the next call asks HttpHeader
        // again.
        if (mDeviceId == null) {
            mDeviceId = HttpHeader.getDeviceId();
        }
        return mDeviceId;
    }

    @Override
    public String getIMEI() {
        // The IMEI header carries the same value as the device id.
        return getDeviceId();
    }

    @Override
    public String getChannel() {
        return MVTTools.getCH();
    }

    @Override
    public String getChanneldId() {
        return MVTTools.CHID;
    }

    @Override
    public String getMvtInfo() {
        return MVTTools.getMvtInfo();
    }

    @Override
    public String getCoorsys() {
        return "";
    }

    @Override
    public String getPositioning() {
        return "";
    }

    @Override
    public double getLongitude() {
        return 0;
    }

    @Override
    public double getLatitude() {
        return 0;
    }

    @Override
    public String getUserTraceId() {
        return mUserTraceId;
    }

    @Override
    public String getDimension() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Width then height in pixels, e.g. "1080*1920", read from the current metrics, so a
        // rotation changes the answer.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    @Override
    public String getOuterFrom() {
        return MVTTools.getOF();
    }

    @Override
    public String getInnerFrom() {
        return MVTTools.getIF();
    }
}
