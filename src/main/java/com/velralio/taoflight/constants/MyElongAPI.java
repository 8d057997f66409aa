/*
 * Lists the flight server actions as IHusky constants. Each constant holds the action name, a base
 * URL and a request type. All eight use the same base URL and a JAVA_POST_BODY request, and all
 * have a queue level of 1. Only the URL can be changed after construction, and the change applies
 * to that constant for the whole process.
 */
package com.velralio.taoflight.constants;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Actions of the flight server. Each is posted to its base URL plus its name; the base follows
 * com.dp.android.elong.Utils.setServerURL through setUrl.
 */
public enum MyElongAPI implements IHusky {
    getTcGlobalRes("getTcGlobalRes", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    getBottomButton("getBottomButton", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    GET_BANNER("getBanner", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    GET_FLIGHT_TIP("getFlightTip", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    GET_FORECAST_LIST_URL("getForecastList", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    getFlightRedPacketList("getFlightRedPacketList", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    checkNewUser("checkNewUser", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    logoutTicket("logoutTicket", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    ;

    private String name;
    private String url;
    private ReqType type;
    /**
     * Set to 1 by the constructor for every constant and never changed.
     */
    private int queneLev;

    MyElongAPI(String name, String url, ReqType type) {
        this.name = name;
        // The URL goes through setUrl so that the constructor and later updates use the same
        // setter.
        this.setUrl(url);
        this.type = type;
        this.queneLev = 1;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }
}
