/*
 * Request options that carry the user info, with isDissmissDialog defaulting to true.
 */
package com.velralio.taoflight.base.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.taoflight.entity.request.UserInfo;

public class BaseFlightRequest extends RequestOption  {
    /**
     * 用户信息
     */
    public UserInfo userInfo;
    public boolean isDissmissDialog = true;
}
