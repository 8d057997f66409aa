package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

/**
 * @describe: 注销接口
 */

public class LogoutRequest extends BaseFlightRequest{
}
