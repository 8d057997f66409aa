/*
 * Payload for a load event that, like the click payload, reads the current latitude and longitude
 * as strings alongside the event type, coord_type "3" and rf.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.newagent.Data;

public class LoadData extends BaseData {

	public String coord_type;
	public String lat;
	public String lng;
	public String rf;
	public Properties properties;

	public LoadData(Properties properties) {
		et = EventType.load.toString();
		coord_type = "3";
		lat = String.valueOf(Savior.getInstance().getSaviorSupport().getLatitude());
		lng = String.valueOf(Savior.getInstance().getSaviorSupport().getLongitude());
		// rf is copied at construction, so a later reassignment of Data.rf doesn't change it.
		rf = Data.rf;
		this.properties = properties;
	}

}
