/*
 * Red packet request that adds a card number, kept as a String.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

public class GetRedPacketReq extends BaseFlightRequest {
    /**
     * 卡号
     */
    public String cardNo;

}
