/*
 * Keeps the rooms and guests chosen for an overseas hotel booking. It holds a room number list
 * stored as JSON text and parsed back on read, per-room adult and child counts and child ages as
 * arrays, and a room number string.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;

import java.io.Serializable;

public class GlobalHotelDetailSelectRoomAndCustomerEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String TAG = "GlobalHotelDetailSelectRoomAndCustomerEntity";

	/**
	 * This is null until setGlobalHotelRoomNumber gets a non-null array; after that it holds the
	 * array's JSON text.
	 */
	private String strGlobalHotelRoomNumber;

	public JSONArray getGlobalHotelRoomNumber () {
		if (strGlobalHotelRoomNumber != null) {
			try {
				// Each call parses a new JSONArray; invalid text is logged under TAG and yields
				// null.
				return JSONArray.parseArray(strGlobalHotelRoomNumber);
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
				return null;
			}
		} else
			return null;
	}

	public void setGlobalHotelRoomNumber (JSONArray globalHotelRoomNumber) {
		if (globalHotelRoomNumber == null) {
			strGlobalHotelRoomNumber = null;
		} else
			strGlobalHotelRoomNumber = globalHotelRoomNumber.toString();
	}

	/*** 房间成人数量*/
	private int[] globalHotelRoomNumAdultAmount;

	/*** 房间儿童数量*/
	private int[] globalHotelRoomNumChildAmount;

	/*** 儿童年龄*/
	private String[][] globalHotelRoomNumChildAge;

	/*** 儿童年龄下标*/
	private int[][] globalHotelRoomNumChildAgeIndex;

	/**
	 * The array getters and setters pass references through, so a caller that edits a returned
	 * array changes this entity's state.
	 */
	public int[] getGlobalHotelRoomNumAdultAmount () {
		return globalHotelRoomNumAdultAmount;
	}

	public void setGlobalHotelRoomNumAdultAmount (int[] globalHotelRoomNumAdultAmount) {
		this.globalHotelRoomNumAdultAmount = globalHotelRoomNumAdultAmount;
	}

	public int[] getGlobalHotelRoomNumChildAmount () {
		return globalHotelRoomNumChildAmount;
	}

	public void setGlobalHotelRoomNumChildAmount (int[] globalHotelRoomNumChildAmount) {
		this.globalHotelRoomNumChildAmount = globalHotelRoomNumChildAmount;
	}

	public String[][] getGlobalHotelRoomNumChildAge () {
		return globalHotelRoomNumChildAge;
	}

	public void setGlobalHotelRoomNumChildAge (String[][] globalHotelRoomNumChildAge) {
		this.globalHotelRoomNumChildAge = globalHotelRoomNumChildAge;
	}

	/**
	 * The two-level arrays are stored as given; nothing here checks that their lengths match the
	 * count arrays.
	 */
	public int[][] getGlobalHotelRoomNumChildAgeIndex () {
		return globalHotelRoomNumChildAgeIndex;
	}

	public void setGlobalHotelRoomNumChildAgeIndex (int[][] globalHotelRoomNumChildAgeIndex) {
		this.globalHotelRoomNumChildAgeIndex = globalHotelRoomNumChildAgeIndex;
	}

	/**
	 * globalHotelRoomNum is a separate string and is not derived from the JSON room list.
	 */
	private String globalHotelRoomNum;

	public String getGlobalHotelRoomNum () {
		return globalHotelRoomNum;
	}

	public void setGlobalHotelRoomNum (String globalHotelRoomNum) {
		this.globalHotelRoomNum = globalHotelRoomNum;
	}
}
