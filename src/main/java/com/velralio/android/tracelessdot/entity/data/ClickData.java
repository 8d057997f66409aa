/*
 * Payload for a click event that, unlike the background, close and foreground payloads, also reads
 * the current latitude and longitude as strings.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.newagent.Data;

public class ClickData extends BaseData {

	public String coord_type;
	public String lat;
	public String lng;
	public String rf;
	public Properties properties;

	public ClickData(Properties properties) {
		et = EventType.click.toString();
		coord_type = "3";
		lat = String.valueOf(Savior.getInstance().getSaviorSupport().getLatitude());
		lng = String.valueOf(Savior.getInstance().getSaviorSupport().getLongitude());
		// rf is copied from Data.rf at construction, so a later reassignment of Data.rf doesn't
		// reach this object.
		rf = Data.rf;
		this.properties = properties;
	}

}
