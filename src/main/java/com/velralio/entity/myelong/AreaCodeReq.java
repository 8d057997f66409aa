/*
 * Adds one public int language field, defaulting to 0, to the inherited request options.
 */
package com.velralio.entity.myelong;

import com.velralio.framework.netmid.request.RequestOption;

public class AreaCodeReq extends RequestOption {

	public int language;

}
