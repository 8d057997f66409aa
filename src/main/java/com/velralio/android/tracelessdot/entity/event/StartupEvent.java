/*
 * Wraps a payload as a startup event; the base constructor sets every field.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 * 应用启动事件
 * 
 */
public class StartupEvent extends BaseEvent {

	public StartupEvent(BaseData data) {
		super(data);
	}

}
