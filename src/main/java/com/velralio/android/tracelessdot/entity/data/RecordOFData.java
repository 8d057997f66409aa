/*
 * Payload for a recordof event: after the base fields, sets the event type, coord_type "3", rf and
 * properties, leaving lat and lng null.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.newagent.Data;

public class RecordOFData extends BaseData {

	public String coord_type;
	public String lat;
	public String lng;
	public String rf;
	public Properties properties;

	public RecordOFData(Properties properties) {
		et = EventType.recordof.toString();
		coord_type = "3";
		rf = Data.rf;
		this.properties = properties;
	}

}
