/*
 * Wraps a payload as an experiment event; the base constructor sets every field.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 *
 * 实验事件 
 */


public class MvtEvent extends BaseEvent {

	public MvtEvent(BaseData data) {
		super(data);
	}

}
