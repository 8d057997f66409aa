/*
 * Wraps a payload as a close event; the base constructor sets every field.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 * 关闭事件
 * 
 */
public class CloseEvent extends BaseEvent {

	public CloseEvent(BaseData data) {
		super(data);
	}

}
