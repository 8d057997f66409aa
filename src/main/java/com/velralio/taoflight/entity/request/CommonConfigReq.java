package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

/**
 * @describe: 全局配置项请求
 */

public class CommonConfigReq extends BaseFlightRequest {
}
