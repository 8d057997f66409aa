/*
 * Load envelope adding one identifier for the loaded element; the base constructor stamps trace id
 * and time.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 * 加载类型的事件
 */

public class LoadEvent extends BaseEvent {

	public String indentifier; //listItem时指向事件接受者的唯一标记
	
	public LoadEvent(BaseData baseData, String indentifier) {
		super(baseData);
		this.indentifier = indentifier;
	}

}
