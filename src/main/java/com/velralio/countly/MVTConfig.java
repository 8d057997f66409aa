package com.velralio.countly;

import com.velralio.countly.net.MvtConfigResp;

/**
 * Settings of the MVT event SDK: where events go, how many are sent at once, and the current
 * experiment configuration (null until one is set).
 */
public class MVTConfig {

    private String mServerUrl;
    private int mEventSendSize = 10;
    private MvtConfigResp mMvtList;

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public int getEventSendSize() {
        return mEventSendSize;
    }

    public void setEventSendSize(int eventSendSize) {
        mEventSendSize = eventSendSize;
    }

    public MvtConfigResp getmMvtList() {
        return mMvtList;
    }

    public void setmMvtList(MvtConfigResp mvtList) {
        mMvtList = mvtList;
    }
}
