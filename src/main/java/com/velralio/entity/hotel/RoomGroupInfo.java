/*
 * Holds one room type's name, id and images, plus a list of key/content RoomAdditionInfo items
 * from which it derives display strings. Each lookup getter scans AdditionInfoList for the first
 * non-null item whose Key equals a fixed tag and returns its Content. It returns "" when the list
 * is null or empty or has no match. getNeedShowRoomInfos calls six of these lookups in a fixed
 * order and keeps only the values that pass isRequirement.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p>
 * 产品列表房型数据
 */
public class RoomGroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String CoverImageUrl;

	private String Name;

	private String RoomId;

	private List<String> ImageList;

	private List<RoomAdditionInfo> AdditionInfoList;

	@JSONField(name = "CoverImageUrl")
	public String getCoverImageUrl() {
		return this.CoverImageUrl;
	}

	@JSONField(name = "CoverImageUrl")
	public void setCoverImageUrl(String CoverImageUrl) {
		this.CoverImageUrl = CoverImageUrl;
	}

	@JSONField(name = "Name")
	public String getName() {
		return this.Name;
	}

	@JSONField(name = "Name")
	public void setName(String Name) {
		this.Name = Name;
	}

	@JSONField(name = "RoomId")
	public String getRoomId() {
		return this.RoomId;
	}

	@JSONField(name = "RoomId")
	public void setRoomId(String RoomId) {
		this.RoomId = RoomId;
	}

	@JSONField(name = "ImageList")
	public List<String> getImageList() {
		return this.ImageList;
	}

	@JSONField(name = "ImageList")
	public void setImageList(List<String> ImageList) {
		this.ImageList = ImageList;
	}

	@JSONField(name = "AdditionInfoList")
	public List<RoomAdditionInfo> getAdditionInfoList() {
		return this.AdditionInfoList;
	}

	@JSONField(name = "AdditionInfoList")
	public void setAdditionInfoList(List<RoomAdditionInfo> AdditionInfoList) {
		this.AdditionInfoList = AdditionInfoList;
	}

	/**
	 * serialize = false, here and on the other derived getters, keeps computed values out of
	 * fastjson output. A matching item's Content is returned as stored, so it can still be null
	 * even though a missing key gives "".
	 */
	@JSONField(serialize = false)
	public String getBreakfastInfo() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			Iterator<RoomAdditionInfo> iterator = AdditionInfoList.iterator();
			while (iterator.hasNext()) {
				RoomAdditionInfo item = iterator.next();
				if (item != null && "breakfast".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public boolean isRoomBedSelectable() {
		if (AdditionInfoList != null && !AdditionInfoList.isEmpty()) {
			int size = AdditionInfoList.size();
			for (int i = 0; i < size; i++) {
				RoomAdditionInfo item = AdditionInfoList.get(i);
				if (item != null) {
					if ("bed".equals(item.Key)) {
						if (!TextUtils.isEmpty(item.Content) && item.Content.contains("大") && item.Content.contains("双"))
							return true;
					}
				}
			}
		}
		return false;

	}

	@JSONField(serialize = false)
	public String getRoomBedType() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "bed".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public String getNetworkInfo() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "network".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public String getRoomArea() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "area".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public String getRoomFloor() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "floor".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public String getWindow() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "window".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	@JSONField(serialize = false)
	public String getPersonNum() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "personnum".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	/**
	 * getOther and getBreakfastInfo are not called by getNeedShowRoomInfos, so their values never
	 * appear in that list.
	 */
	@JSONField(serialize = false)
	public String getOther() {
		if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
			for (RoomAdditionInfo item : AdditionInfoList) {
				if (item != null && "other".equals(item.Key)) {
					return item.Content;
				}
			}
		}
		return "";
	}

	/**
	 * 需要显示的房间信息
	 */
	@JSONField(serialize = false)
	public ArrayList<String> getNeedShowRoomInfos() {
		ArrayList<String> result = new ArrayList<String>();
		String itemArea = getRoomArea();
		if (isRequirement(itemArea))
			result.add(itemArea);

		String itemBed = getRoomBedType();
		if (isRequirement(itemBed))
			result.add(itemBed);
		String itemWindow = getWindow();
		if (isRequirement(itemWindow))
			result.add(itemWindow);
		String itemNetwork = getNetworkInfo();
		if (isRequirement(itemNetwork))
			result.add(itemNetwork);

		String itemFloor = getRoomFloor();
		if (isRequirement(itemFloor))
			result.add(itemFloor);

		String itemPeople = getPersonNum();
		if (isRequirement(itemPeople))
			result.add(itemPeople);

		return result;
	}

	/**
	 * Rejects strings that are empty per Utils.isEmptyString as well as the placeholder values 无
	 * and 未知, so none of them reach the displayed list.
	 */
	private boolean isRequirement(String s) {
		return !Utils.isEmptyString(s) && !"无".equals(s) && !"未知".equals(s);
	}

}
