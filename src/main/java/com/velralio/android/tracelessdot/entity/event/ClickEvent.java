/*
 * Click envelope that also carries the identifier of the clicked element and, for list items, of
 * its container.
 */
package com.velralio.android.tracelessdot.entity.event;

import com.velralio.android.tracelessdot.entity.data.BaseData;

/**
 * 点击类型事件
 */

public class ClickEvent  extends  BaseEvent{

	public String indentifier; //listItem时指向事件接受者的唯一标记
	public String indentifier_container; //listItem时指向容器的唯一标记 （List）
	
	public ClickEvent(BaseData data, String indentifier) {
		// The two-argument form passes an empty string, not null, as the container identifier.
		this(data,indentifier,"");
	}
	
	public ClickEvent(BaseData data, String indentifier, String indentifier_container){
		super(data);
		this.indentifier = indentifier;
		this.indentifier_container = indentifier_container; 
	}

}
