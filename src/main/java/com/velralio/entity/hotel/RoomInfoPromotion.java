/*
 * Holds display state for room entries: the list of Room objects to cycle through, the Room
 * currently shown, and several boolean flags. All of it is reached through plain getters and
 * setters with no logic of their own.
 */
package com.velralio.entity.hotel;

import java.util.List;

public class RoomInfoPromotion {
	private List<Room> roomRecycleList;// 循环list
	private Room currentRoom; // 当前显示的房型
	private boolean isShowMore = false; // 是否显示更多
	private boolean isRoomSizeMoreThan3 = false; // 更多房型超过3个
	private boolean hasHongbao = false;
	private boolean hasFanxian = false;
	/**
	 * Starts true while every other flag starts false, so a caller that never sets it reads true.
	 */
	private boolean isAllRoomManfang = true;
	/**
	 * Has no initializer, so as a primitive field it starts false.
	 */
	private boolean ishasNotShow;

	public boolean isIshasNotShow() {
		return ishasNotShow;
	}

	public void setIshasNotShow(boolean ishasNotShow) {
		this.ishasNotShow = ishasNotShow;
	}

	public List<Room> getRoomRecycleList() {
		return roomRecycleList;
	}

	public void setRoomRecycleList(List<Room> roomRecycleList) {
		this.roomRecycleList = roomRecycleList;
	}

	public Room getCurrentRoom() {
		return currentRoom;
	}

	public void setCurrentRoom(Room currentRoom) {
		this.currentRoom = currentRoom;
	}

	public boolean isAllRoomManfang() {
		return isAllRoomManfang;
	}

	public void setAllRoomManfang(boolean isAllRoomManfang) {
		this.isAllRoomManfang = isAllRoomManfang;
	}

	public boolean isRoomSizeMoreThan3() {
		return isRoomSizeMoreThan3;
	}

	public void setRoomSizeMoreThan3(boolean isRoomSizeMoreThan3) {
		this.isRoomSizeMoreThan3 = isRoomSizeMoreThan3;
	}

	public boolean isHasHongbao() {
		return hasHongbao;
	}

	public void setHasHongbao(boolean hasHongbao) {
		this.hasHongbao = hasHongbao;
	}

	public boolean isHasFanxian() {
		return hasFanxian;
	}

	public void setHasFanxian(boolean hasFanxian) {
		this.hasFanxian = hasFanxian;
	}

	public boolean isHasYuFuLiJian() {
		return hasYuFuLiJian;
	}

	public void setHasYuFuLiJian(boolean hasYuFuLiJian) {
		this.hasYuFuLiJian = hasYuFuLiJian;
	}

	public boolean isShowMore() {
		return isShowMore;
	}

	public void setShowMore(boolean isShowMore) {
		this.isShowMore = isShowMore;
	}

	/**
	 * Although declared after its accessors, this instance field is initialized when the object is
	 * constructed, so the accessors above read false until the setter is called.
	 */
	private boolean hasYuFuLiJian = false;

}
