/*
 * Carries one keyed room attribute made of Key, Desp and Content, bound by annotated setters;
 * getRoomBedType picks the entry whose Key is "bed" and returns its Content.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomAdditionInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String Key;

	public String Desp;

	public String Content;

	@JSONField(name = "Key")
	public void setKey(String Key)
	{
		this.Key = Key;
	}

	@JSONField(name = "Desp")
	public void setDesp(String Desp)
	{
		this.Desp = Desp;
	}

	@JSONField(name = "Content")
	public void setContent(String Content)
	{
		this.Content = Content;
	}

}
