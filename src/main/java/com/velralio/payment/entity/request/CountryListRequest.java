/*
 * Country list request whose only field is a dataVersion string.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CountryListRequest extends RequestOption {

	public String dataVersion;
}
