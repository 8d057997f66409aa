/*
 * Wraps a payload as a recordof event; the base constructor sets the rest.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

public class RecordOFEvent extends BaseEvent {

	public RecordOFEvent(BaseData data) {
		super(data);
	}

}
