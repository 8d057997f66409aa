/*
 * Payload for a background switch: the base constructor fills the shared fields first, then this
 * sets the event type, coord_type "3", rf and properties, leaving lat and lng null.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.newagent.Data;

public class BackgroundData extends BaseData {

	public String coord_type;
	public String lat;
	public String lng;
	public String rf;
	public Properties properties;

	public BackgroundData(Properties properties) {
		et = EventType.background.toString();
		coord_type = "3";
		rf = Data.rf;
		this.properties = properties;
	}

}
