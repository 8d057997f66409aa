/*
 * Wraps a payload as a recordif event; the base constructor sets the rest.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

public class RecordIFEvent extends BaseEvent {

	public RecordIFEvent(BaseData data) {
		super(data);
	}

}
