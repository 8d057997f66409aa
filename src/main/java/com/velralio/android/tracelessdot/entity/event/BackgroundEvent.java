/*
 * Wraps a payload as a background event; the base constructor sets every field.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 * 后台切换事件
 * 
 */
public class BackgroundEvent extends BaseEvent {

	public BackgroundEvent(BaseData data) {
		super(data);
	}

}
