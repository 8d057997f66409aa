/*
 * Payload for an experiment event carrying the experiment id, variant id and value as given; it
 * has no coord_type, location or rf fields.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;

public class MvtData extends BaseData {

	public String expId;
	public String varid;
	public String mvtvalue;
	public Properties properties;

	public MvtData(String expId, String vid, String mvtValue, Properties properties) {
		this.expId = expId;
		this.varid = vid;
		this.mvtvalue = mvtValue;
		et = EventType.saviormvt.toString();
		this.properties = properties;
	}

}
