/*
 * Wraps a payload as a foreground event; the base constructor sets every field.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 *  
 * 回到前台事件
 * 
 */
public class ForegroundEvent extends BaseEvent {

	public ForegroundEvent(BaseData data) {
		super(data);
	}

}
