/*
 * Holds one search-filter entry: a display name, a selection flag, an icon resource id, an
 * election-support flag and a group of child entries. getName and getChildDataInfos come from the
 * implemented interfaces, letting callers treat this entry and its children through those types.
 * The constructor creates an empty child group, so getChildDataInfos returns a non-null group
 * unless setChildDataInfos replaces it with null.
 */
package com.velralio.entity.hotel;

import com.velralio.entity.SearchDataInterface;
import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

public class HotelSearchDataInfo implements Serializable,ElongTravelEntity,SearchDataInterface{
	private static final long serialVersionUID = 1L;
	private String name;
	private boolean isSelect;
	private Group<HotelSearchChildDataInfo> childDataInfos;
	private int iconResource;
	/**
	 * Defaults to false until setSupportElection changes it.
	 */
	private boolean supportElection =false ;
	
	
	
	public boolean isSupportElection() {
		return supportElection;
	}

	public void setSupportElection(boolean supportElection) {
		this.supportElection = supportElection;
	}

	public HotelSearchDataInfo(){
		childDataInfos = new Group<HotelSearchChildDataInfo>();
	}
	/**
	 * 是否被选中
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * 获取子数据
	 */
	@Override
	public Group<HotelSearchChildDataInfo> getChildDataInfos() {
		return childDataInfos;
	}
	
	public void setChildDataInfos(Group<HotelSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
}
