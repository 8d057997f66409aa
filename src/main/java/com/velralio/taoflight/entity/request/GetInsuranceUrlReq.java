package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

/**
 * @describe: 获取保险url接口request
 */

public class GetInsuranceUrlReq extends BaseFlightRequest {
    /**
     * 保险id
     */
    public String insuranceId;
}
