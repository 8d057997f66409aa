/*
 * Request carrying the local sign key for the top tip, with a fixed serialVersionUID.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

public class TipsReq extends BaseFlightRequest {
    private static final long serialVersionUID = 1L;

    /**
     * 本地顶部提醒
     */
    public String signKey;

}
