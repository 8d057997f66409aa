/*
 * Maps one room type's JSON record, through fastjson @JSONField key names, onto its room info, its
 * list of Room products and its lowest average price fields. The displayed price comes from
 * getShowMinAveragePrice. That method asks isNeedExchange whether MinAveragePriceCurrency and
 * minAveragePriceExchangeRate call for conversion, so both fields must be set before the displayed
 * price is read.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <p>
 * 产品列表的实体类
 */
public class RoomGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private RoomGroupInfo RoomInfo;

	/**
	 * Raw lowest average price, expressed in MinAveragePriceCurrency; getShowMinAveragePrice
	 * converts it only when isNeedExchange is true.
	 */
	private double MinAveragePrice;

	private double MinAveragePriceRmb;

	/**
	 * getShowMinAveragePriceSub returns this subtotal as stored, with no currency conversion
	 * applied.
	 */
	private double minAveragePriceSubTotal;

	private boolean isFirstTimeHalf;

	private String firstTimeHalfTag;

	@JSONField(name = "MinAveragePriceRmb")
	public double getMinAveragePriceRmb() {
		return MinAveragePriceRmb;
	}

	@JSONField(name = "MinAveragePriceRmb")
	public void setMinAveragePriceRmb(double minAveragePriceRmb) {
		MinAveragePriceRmb = minAveragePriceRmb;
	}

	@JSONField(name = "IsFirstTimeHalf")
	public boolean isFirstTimeHalf() {
		return isFirstTimeHalf;
	}

	@JSONField(name = "IsFirstTimeHalf")
	public void setFirstTimeHalf(boolean isFirstTimeHalf) {
		this.isFirstTimeHalf = isFirstTimeHalf;
	}

	@JSONField(name = "FirstTimeHalfTag")
	public String getFirstTimeHalfTag() {
		return firstTimeHalfTag;
	}

	@JSONField(name = "FirstTimeHalfTag")
	public void setFirstTimeHalfTag(String firstTimeHalfTag) {
		this.firstTimeHalfTag = firstTimeHalfTag;
	}

	/**
	 * 价格显示---返回转化后的价格
	 */
	public double getShowMinAveragePrice() {
		// Example: a price of 100 with currency USD and rate 6.5 shows 650, while currency RMB, an
		// empty currency or rate 0 shows 100 unchanged.
		boolean isneedexchang = isNeedExchange();
		return isneedexchang ? MinAveragePrice * minAveragePriceExchangeRate : MinAveragePrice;
	}

	public double getShowMinAveragePriceSub() {
		return minAveragePriceSubTotal;
	}

	/**
	 * serialize = false keeps this derived flag out of fastjson output. All three conditions must
	 * hold: the currency is non-empty per Utils.isEmptyString, it is not RMB, and the rate is
	 * positive, so a zero or negative rate never scales the price.
	 */
	@JSONField(serialize = false)
	public boolean isNeedExchange() {

		return !Utils.isEmptyString(MinAveragePriceCurrency) && !"RMB".equals(MinAveragePriceCurrency)
				&& minAveragePriceExchangeRate > 0 ? true : false;
	}

	private String MinAveragePriceCurrency;

	@JSONField(name = "MinAveragePriceCurrency")
	public String getMinAveragePriceCurrency() {
		return MinAveragePriceCurrency;
	}

	@JSONField(name = "MinAveragePriceCurrency")
	public void setMinAveragePriceCurrency(String minAveragePriceCurrency) {
		MinAveragePriceCurrency = minAveragePriceCurrency;
	}

	private double minAveragePriceExchangeRate;

	/**
	 * This JSON key starts lowercase, unlike the capitalized keys of the other fields, so input
	 * must use this exact spelling or the rate stays 0 and no conversion happens.
	 */
	@JSONField(name = "minAveragePriceExchangeRate")
	public double getMinAveragePriceExchangeRate() {
		return minAveragePriceExchangeRate;
	}

	@JSONField(name = "minAveragePriceExchangeRate")
	public void setMinAveragePriceExchangeRate(double minAveragePriceExchangeRate) {
		this.minAveragePriceExchangeRate = minAveragePriceExchangeRate;
	}

	@JSONField(name = "MinAveragePriceSubTotal")
	public double getMinAveragePriceSubTotal() {
		return minAveragePriceSubTotal;
	}

	@JSONField(name = "MinAveragePriceSubTotal")
	public void setMinAveragePriceSubTotal(double minAveragePriceSubTotal) {
		this.minAveragePriceSubTotal = minAveragePriceSubTotal;
	}

	private List<Room> Products;

	@JSONField(name = "MinAveragePrice")
	public double getMinAveragePrice() {
		return this.MinAveragePrice;
	}

	@JSONField(name = "MinAveragePrice")
	public void setMinAveragePrice(double MinAveragePrice) {
		this.MinAveragePrice = MinAveragePrice;
	}

	@JSONField(name = "Products")
	public List<Room> getProducts() {
		return this.Products;
	}

	@JSONField(name = "Products")
	public void setProducts(List<Room> Products) {
		this.Products = Products;
	}

	@JSONField(name = "RoomInfo")
	public RoomGroupInfo getRoomInfo() {
		return this.RoomInfo;
	}

	@JSONField(name = "RoomInfo")
	public void setRoomInfo(RoomGroupInfo RoomInfo) {
		this.RoomInfo = RoomInfo;
	}
	
	/**
	 * 此房型是否可订
	 */
	private boolean available;
	@JSONField(name = "available")
	public boolean getAvailable() {
		return available;
	}
	@JSONField(name = "available")
	public void setAvailable(boolean available) {
		this.available = available;
	}
}
