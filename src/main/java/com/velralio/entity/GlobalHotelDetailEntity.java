/*
 * Holds the booking details of an overseas hotel room as plain strings: names, prices,
 * cancellation policy and tags. The special needs list, the bed group and the gift card amount are
 * kept as objects. Rate infos alone are kept as JSON text: setRateInfos turns the array into a
 * string, and getRateInfos parses it back on each call, logging and returning null when the text
 * does not parse.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.hotel.global.BedGroup;
import com.velralio.entity.hotel.global.SpecialNeed;

import java.io.Serializable;
import java.util.List;

public class GlobalHotelDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Log tag passed to LogWriter from the catch blocks in the getters.
	 */
	public static final String TAG = "GlobalHotelDetailEntity";

	/*** 酒店id*/
	private String hotelId;

	/** 酒店名称*/
	private String hotelName2;

	/** 房型名称*/
	private String roomName;

	/*** 取消政策*/
	private String cancelPolicy;

	/*** 附加资料*/
	private String addValues;

	/*** 真正平均价*/
	private String actualAvgRate;

	/*** 房间类型*/
	private String roomSupplierType;

	/*** 城市*/
	private String hotelCity;

	/*** 类型标签*/
	private String promotionTag;

	/*** 房间代码*/
	private String roomCode;

	/*** 房间类型ID*/
	private String roomTypeId;

	/*** 是否可以取消*/
	private String isCanCancel;

	/*** 物业信息*/
	private String propertyInformation;

	/*** 总共收取*/
	private String surchargeTotal;

	/*** 总共优惠*/
	private String discountTotal;

	/*** Elong平均价*/
	private String elongViewAvgRate;

	/**
	 * Despite the str prefix, this field holds the SpecialNeed list itself, not JSON text.
	 */
	private List<SpecialNeed> strSpecialNeedsInJson;

	/**
	 * This is the only field kept as text; it stays null until setRateInfos receives a non-null
	 * array.
	 */
	private String strRateInfos;

	private BedGroup strBedGroup;

	/**
	 * This field is separate from promotionTag: getPromotionTag and setPromotionTag read and write
	 * promotionTag, not this field.
	 */
	private String PromotionTag;

	public String getHotelId () {
		return hotelId;
	}

	public void setHotelId (String hotelId) {
		this.hotelId = hotelId;
	}

	public String getHotelName2 () {
		return hotelName2;
	}

	public void setHotelName2 (String hotelName2) {
		this.hotelName2 = hotelName2;
	}

	public String getRoomName () {
		return roomName;
	}

	public void setRoomName (String roomName) {
		this.roomName = roomName;
	}

	public String getCancelPolicy () {
		return cancelPolicy;
	}

	public void setCancelPolicy (String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}

	public String getAddValues () {
		return addValues;
	}

	public void setAddValues (String addValues) {
		this.addValues = addValues;
	}

	public String getActualAvgRate () {
		return actualAvgRate;
	}

	public void setActualAvgRate (String actualAvgRate) {
		this.actualAvgRate = actualAvgRate;
	}

	public String getRoomSupplierType () {
		return roomSupplierType;
	}

	public void setRoomSupplierType (String roomSupplierType) {
		this.roomSupplierType = roomSupplierType;
	}

	public String getHotelCity () {
		return hotelCity;
	}

	public void setHotelCity (String hotelCity) {
		this.hotelCity = hotelCity;
	}

	public String getPromotionTag () {
		return promotionTag;
	}

	public void setPromotionTag (String promotionTag) {
		this.promotionTag = promotionTag;
	}

	public String getRoomCode () {
		return roomCode;
	}

	public void setRoomCode (String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomTypeId () {
		return roomTypeId;
	}

	public void setRoomTypeId (String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getIsCanCancel () {
		return isCanCancel;
	}

	public void setIsCanCancel (String isCanCancel) {
		this.isCanCancel = isCanCancel;
	}

	public String getPropertyInformation () {
		return propertyInformation;
	}

	public void setPropertyInformation (String propertyInformation) {
		this.propertyInformation = propertyInformation;
	}

	public String getSurchargeTotal () {
		return surchargeTotal;
	}

	public void setSurchargeTotal (String surchargeTotal) {
		this.surchargeTotal = surchargeTotal;
	}

	public String getDiscountTotal () {
		return discountTotal;
	}

	public void setDiscountTotal (String discountTotal) {
		this.discountTotal = discountTotal;
	}

	public String getElongViewAvgRate () {
		return elongViewAvgRate;
	}

	public void setElongViewAvgRate (String elongViewAvgRate) {
		this.elongViewAvgRate = elongViewAvgRate;
	}

	public List<SpecialNeed> getSpecialNeedsInJson () {
		// Returns the stored list reference, not a copy, so edits made by the caller change this
		// entity; returns null when nothing was set.
		if (strSpecialNeedsInJson != null) {
			try {
				return strSpecialNeedsInJson;
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
				return null;
			}
		} else
			return null;
	}

	public void setSpecialNeedsInJson (List<SpecialNeed> specialNeedsInJson) {
		// Both branches store the argument, so passing null clears the list.
		if (specialNeedsInJson == null) {
			strSpecialNeedsInJson = null;
		} else
			strSpecialNeedsInJson = specialNeedsInJson;
	}

	public JSONArray getRateInfos () {
		if (strRateInfos != null) {
			try {
				// The text is parsed anew on every call, so each call returns a fresh JSONArray,
				// and changes to it are not kept unless passed back through setRateInfos.
				return JSONArray.parseArray(strRateInfos);
			} catch (JSONException e) {
				// Text that is not valid JSON is logged under TAG and reaches the caller as null,
				// the same as an unset value.
				LogWriter.logException(TAG, "", e);
				return null;
			}
		} else
			return null;
	}

	public void setRateInfos (JSONArray rateInfos) {
		// Example: an array holding one object with key a and value 1 is stored as the text
		// [{"a":1}], which getRateInfos turns back into an equal array.
		if (rateInfos == null) {
			strRateInfos = null;
		} else
			strRateInfos = rateInfos.toString();
	}

	public BedGroup getBedGroup () {
		// Like the special needs list, the bed group is returned as the stored object, not parsed
		// from text.
		if (strBedGroup != null) {
			try {
				return strBedGroup;
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
				return null;
			}
		} else
			return null;
	}

	public void setBedGroup (BedGroup bedGroup) {
		if (bedGroup == null) {
			strBedGroup = null;
		} else
			strBedGroup = bedGroup;
	}

	/**
	 * 礼券总额
	 */
	private int giftCardAmount;

	/**
	 * The gift card amount is a whole-number int and is 0 unless set.
	 */
	public int getGiftCardAmount () {
		return giftCardAmount;
	}

	public void setGiftCardAmount (int giftCardAmount) {
		this.giftCardAmount = giftCardAmount;
	}
}
