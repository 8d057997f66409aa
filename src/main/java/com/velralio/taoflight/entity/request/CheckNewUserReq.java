/*
 * Empty request type that carries only the fields inherited from BaseFlightRequest.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

public class CheckNewUserReq extends BaseFlightRequest {

}
