/*
 * Type list request that adds no fields to those inherited from RequestOption.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBankCardTypeListReq extends RequestOption {
}
