/*
 * Banner request that copies the login state and card number from the User singleton when the
 * object is built, plus a uid and a local sign key.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.base.request.BaseFlightRequest;

public class BannerReq extends BaseFlightRequest {

    private static final long serialVersionUID = 1L;

    public boolean isLogin = User.getInstance().isLogin();

    public long CardNo = User.getInstance().getCardNo();

    public String uid;

    /**
     * 本地广告
     */
    public String signKey;

}
