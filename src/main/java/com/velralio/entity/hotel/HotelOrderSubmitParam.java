/*
 * Holds one hotel order submission: hotel and room, stay dates, guests and contact, payment and
 * guarantee, coupons, discounts and booking location, serialized to JSON with fastjson. Fields
 * marked serialize = false stay on the client side and are kept out of the JSON. Most getters
 * carry an explicit JSONField name so each JSON key matches the field name. getHeader,
 * getArriveDate and getLeaveDate replace a null value before reading it, and the date getters emit
 * strings from Utils.toJSONDate instead of Calendar objects. getTotalPriceRmb reads RoomInfo,
 * RoomCount and RoomNight, so RoomInfo must be set before it is called.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.entity.RequestHeader;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HotelOrderSubmitParam implements Serializable {
	public static final String TAG = "HotelOrderSubmitParam";
	/**
	 * Named values for VouchSetType; the field itself accepts any int, and only these four have
	 * names here.
	 */
	public static final int VOUCHSET_TYPE_ALIPAYCLIENT = 7;
	public static final int VOUCHSET_TYPE_CREDITCARD = 1;
	public static final int VOUCHSET_TYPE_UNION_ALIPAYWAP = 2;
	public static final int VOUCHSET_TYPE_WEIXIN = 5;
	private static final long serialVersionUID = 1L;
	/**
	 * Built once per instance; getHeader rebuilds it if it is later set to null, so the JSON
	 * always carries a header.
	 */
	public RequestHeader Header = Utils.buildRequestHeader();
	public long CardNo = 0;
	/**
	 * Used only on the client and excluded from the JSON.
	 */
	@JSONField(serialize = false)
	public String CityName = "";
	public String HotelId = "";
	public String HotelName = "";
	public String RoomTypeId = "";
	public String RoomTypeName = "";
	public int RatePlanID = 0;
	/**
	 * ArriveDate and LeaveDate each take a separate calendar instance, so changing one never moves
	 * the other.
	 */
	public Calendar ArriveDate=CalendarUtils.getCalendarInstance();
	public Calendar LeaveDate=CalendarUtils.getCalendarInstance();
	 {
		// Runs after the field initializers above it, so LeaveDate already exists here; an order
		// built on day D defaults to arriving on D and leaving on D+1, one night.
		LeaveDate.add(Calendar.DATE, 1);
	}
	public int RoomCount = 1;

	public String Body;
	public String CancelUrl;
	public double CashAmount;
	public String Currency;
	public int CouponProductID;
	public String ConnectorEmail;
	public String ConnectorMobile;
	public String ConnectorName;
	public boolean IsAroundSale;
	public double TotalPrice;
	public long OrderNo;
	public String Subject;
	public String NotesToHotel;
	public String NotesToElong;
	public String ExtendDespField;
	public List<String> GuestNames;
	public String GuestType;
	public int PayType;
	public int VouchSetType;
	public double VouchMoney;
	public int ExtendByteField;
	public String SupplierCardNo;
	public String ReturnUrl;
	public int AppType = 3;
	public CreditCardInfo CreditCard;
	public boolean IsNeedInvoice;
	public CustomerInvoice CustomerInvoice;
	public List<CouponItem> SelectedCoupons;
	/**
	 * Private, so it reaches the JSON only through IsFiveToOneHotel() and setIsFiveToOneHotel,
	 * both named "IsFiveToOneHotel".
	 */
	private boolean IsFiveToOneHotel = false;

	//Add for CheckIn Info
	public String ArriveTimeEarly;
	public String ArriveTimeLate;
	public int IsBookingFromApartmentChannel;

	/**
	 * orderEntrance, star and promotionType are client-side only and excluded from the JSON.
	 */
	@JSONField(serialize = false)
	public int orderEntrance;
	@JSONField(serialize = false)
	public int star;
	@JSONField(serialize = false)
	public int promotionType;
	public List<HongbaoItem> SelectedHongbaos;

	/**
	 * 用来表示红包的信息
	 */
	public HotelCoupon UseCoupon;

	public ProductPromotionInfo FullCutPromotion;

	/**
	 * 酒店优惠活动实体类
	 *
	 */
	public HotelDiscount hotelDiscount;
	
	
	public List<HotelDiscountItem> selectedhotelDiscounts;

	/**
	 * 是否是会员价房型
	 */
	@JSONField(serialize = false)
	public boolean IsPrimeRoom;
	public String pageOpenEvent=AppConstants.NAVI_HOTEL_GENERAL_STATUS;
	
	
	
	/**
	 * The explicit name keeps the key identical to the field name instead of one derived from the
	 * "isIs" method name.
	 */
	@JSONField(name = "IsAroundSale")
	public boolean isIsAroundSale() {
		return IsAroundSale;
	}

	public String getTraceIdForOrder() {
		return TraceIdForOrder;
	}

	public void setTraceIdForOrder(String traceIdForOrder) {
		TraceIdForOrder = traceIdForOrder;
	}

	/**
	 * Private and unannotated, so it is reachable only through getTraceIdForOrder and
	 * setTraceIdForOrder.
	 */
	private String TraceIdForOrder;

	public HotelOrderSubmitParam() {
	}

	@JSONField(name = "FullCutPromotion")
	public ProductPromotionInfo getFullCutProductPromotionInfo() {
		return FullCutPromotion;
	}

	@JSONField(name = "FullCutPromotion")
	public void setFullCutProductPromotionInfo(ProductPromotionInfo productPromotionInfo) {
		this.FullCutPromotion = productPromotionInfo;
	}

	@JSONField(name = "hotelDiscount")
	public HotelDiscount getHotelDiscount() {
		return hotelDiscount;
	}

	@JSONField(name = "hotelDiscount")
	public void setHotelDiscount(HotelDiscount hotelDiscount) {
		this.hotelDiscount = hotelDiscount;
	}

	@JSONField(name = "selectedhotelDiscounts")
	public List<HotelDiscountItem> getSelectedhotelDiscounts() {
		return selectedhotelDiscounts;
	}

	@JSONField(name = "selectedhotelDiscounts")
	public void setSelectedhotelDiscounts(List<HotelDiscountItem> selectedhotelDiscounts) {
		this.selectedhotelDiscounts = selectedhotelDiscounts;
	}

	/**
	 * Full-cut rooms are priced from both room count and night count; other rooms use room count
	 * only. Throws NullPointerException when RoomInfo is null.
	 */
	public double getTotalPriceRmb() {
		if (RoomInfo.isFullCutRoom()) {
			return RoomInfo.getFullCutRoomTotalPriceRmb(RoomCount, RoomNight);
		}
		return RoomInfo.getRoomTotalPriceRmb(RoomCount);
	}

	@JSONField(name = "Header")
	public RequestHeader getHeader() {
		// Rebuilt here instead of failing, so serializing an instance whose Header was cleared
		// still produces a header.
		if (Header == null) {
			Header = Utils.buildRequestHeader();
		}
		return Header;
	}

	@JSONField(name = "CardNo")
	public long getCardNo() {
		return CardNo;
	}

	@JSONField(name = "HotelId")
	public String getHotelId() {
		return HotelId;
	}

	@JSONField(name = "RoomTypeId")
	public String getRoomTypeId() {
		return RoomTypeId;
	}

	@JSONField(name = "RatePlanID")
	public int getRatePlanID() {
		return RatePlanID;
	}

	@JSONField(name = "ArriveTimeEarly")
	public String getArriveTimeEarly() {
		return ArriveTimeEarly;
	}

	@JSONField(name = "ArriveTimeLate")
	public String getArriveTimeLate() {
		return ArriveTimeLate;
	}

	@JSONField(name = "TotalPrice")
	public double getTotalPrice() {
		return TotalPrice;
	}

	@JSONField(name = "RoomCount")
	public int getRoomCount() {
		return RoomCount;
	}

	@JSONField(name = "GuestNames")
	public List<String> getGuestNames() {
		return GuestNames;
	}

	@JSONField(name = "GuestType")
	public String getGuestType() {
		return GuestType;
	}

	@JSONField(name = "ConnectorMobile")
	public String getConnectorMobile() {
		return ConnectorMobile;
	}

	@JSONField(name = "ConnectorName")
	public String getConnectorName() {
		return ConnectorName;
	}

	@JSONField(name = "ConnectorEmail")
	public String getConnectorEmail() {
		return ConnectorEmail;
	}

	/**
	 * Sends the UseCoupon field under the key "HotelCoupon".
	 */
	@JSONField(name = "HotelCoupon")
	public HotelCoupon getHotelCoupon() {
		return UseCoupon;
	}

	@JSONField(name = "NotesToElong")
	public String getNotesToElong() {
		return NotesToElong;
	}

	@JSONField(name = "NotesToHotel")
	public String getNotesToHotel() {
		return NotesToHotel;
	}

	@JSONField(name = "SelectedCoupons")
	public List<CouponItem> getSelectedCoupons() {
		return SelectedCoupons;
	}

	@JSONField(name = "VouchMoney")
	public double getVouchMoney() {
		return VouchMoney;
	}

	@JSONField(name = "VouchSetType")
	public int getVouchSetType() {
		return VouchSetType;
	}

	@JSONField(name = "CreditCard")
	public CreditCardInfo getCreditCard() {
		return CreditCard;
	}

	@JSONField(name = "Currency")
	public String getCurrency() {
		return Currency;
	}

	@JSONField(name = "PayType")
	public int getPayType() {
		return PayType;
	}

	@JSONField(name = "ExtendByteField")
	public int getExtendByteField() {
		return ExtendByteField;
	}

	@JSONField(name = "ExtendDespField")
	public String getExtendDespField() {
		return ExtendDespField;
	}

	@JSONField(name = "SupplierCardNo")
	public String getSupplierCardNo() {
		return SupplierCardNo;
	}

	@JSONField(name = "ReturnUrl")
	public String getReturnUrl() {
		return ReturnUrl;
	}

	@JSONField(name = "Subject")
	public String getSubject() {
		return Subject;
	}

	@JSONField(name = "Body")
	public String getBody() {
		return Body;
	}

	@JSONField(name = "CancelUrl")
	public String getCancelUrl() {
		return CancelUrl;
	}

	@JSONField(name = "CashAmount")
	public double getCashAmount() {
		return CashAmount;
	}

	@JSONField(name = "IsNeedInvoice")
	public boolean isNeedInvoice() {
		return IsNeedInvoice;
	}

	@JSONField(name = "CustomerInvoice")
	public CustomerInvoice getCustomerInvoice() {
		return CustomerInvoice;
	}

	@JSONField(name = "CouponProductID")
	public int getCouponProductID() {
		return CouponProductID;
	}

	@JSONField(name = "AppType")
	public int getAppType() {
		return AppType;
	}

	@JSONField(name = "ArriveDate")
	public String getArriveDate() {
		// A null ArriveDate becomes the current date and is stored, so repeated calls return the
		// same value.
		if (ArriveDate == null) {
			ArriveDate = CalendarUtils.getCalendarInstance();
		}
		return Utils.toJSONDate(ArriveDate);
	}

	@JSONField(name = "LeaveDate")
	public String getLeaveDate() {
		// A null LeaveDate becomes one day after the current date, not one day after ArriveDate,
		// and is stored.
		if (LeaveDate == null) {
			LeaveDate = CalendarUtils.getCalendarInstance();
			LeaveDate.add(Calendar.DATE, 1);
		}
		return Utils.toJSONDate(LeaveDate);
	}

	@JSONField(serialize = false)
	public boolean isUseCoupon() {
		// Only the first selected coupon counts: a null list, an empty list or a first coupon with
		// value 0 or less gives false.
		return SelectedCoupons != null && SelectedCoupons.size() > 0 && SelectedCoupons.get(0).CouponValue > 0;
	}

	@JSONField(serialize = false)
	public boolean isPrepayRoom() {
		// PayType 1 is the only value treated as prepay; every other value gives false.
		return PayType == 1;
	}

	@JSONField(serialize = false)
	public int getUsedCouponValue() {
		// Uses the same first-coupon rule as isUseCoupon; a list whose first coupon is worth 20
		// gives 20, and an empty or null list gives 0.
		return isUseCoupon() ? SelectedCoupons.get(0).CouponValue : 0;
	}
	
	@JSONField(name = "HotelHongbao")
	public HotelCoupon getHotelHongbao() {
		return HotelHongbao;
	}

	@JSONField(name = "HotelHongbao")
	public void setHotelHongbao(HotelCoupon hotelCoupon) {
		this.HotelHongbao = hotelCoupon;
	}

	/**
	 * Reads the private flag; the annotation supplies its JSON key, since the method name has no
	 * get or is prefix.
	 */
	@JSONField(name = "IsFiveToOneHotel")
	public boolean IsFiveToOneHotel() {
		return this.IsFiveToOneHotel;
	}

	@JSONField(name = "IsFiveToOneHotel")
	public void setIsFiveToOneHotel(boolean IsFiveToOneHotel) {
		this.IsFiveToOneHotel = IsFiveToOneHotel;
	}

	@JSONField(name = "CityWhenBooking")
	public String getCityWhenBooking() {
		return CityWhenBooking;
	}

	@JSONField(name = "CityWhenBooking")
	public void setCityWhenBooking(String cityWhenBooking) {
		this.CityWhenBooking = cityWhenBooking;
	}

	@JSONField(name = "DistanceFromHotelWhenBooking")
	public String getDistanceFromHotelWhenBooking() {
		return DistanceFromHotelWhenBooking;
	}

	@JSONField(name = "DistanceFromHotelWhenBooking")
	public void setDistanceFromHotelWhenBooking(String distanceFromHotelWhenBooking) {
		this.DistanceFromHotelWhenBooking = distanceFromHotelWhenBooking;
	}

	/**
	 * Exposes the private isAllowMorePsn flag under the key "IsAllowMorePsn".
	 */
	@JSONField(name = "IsAllowMorePsn")
	public boolean isAllowMorePsn() {
		return isAllowMorePsn;
	}

	@JSONField(name = "IsAllowMorePsn")
	public void setIsAllowMorePsn(boolean isAllowMorePsn) {
		this.isAllowMorePsn = isAllowMorePsn;
	}

	/**
	 * 标识多人入住
	 */
	private boolean isAllowMorePsn = false;

	/**
	 * Not serialized; getTotalPriceRmb reads it, so it must be assigned before that call.
	 */
	@JSONField(serialize = false)
	public Room RoomInfo;
	public String DistanceFromHotelWhenBooking;
	public String CityWhenBooking;
	/**
	 * FiveToOneHotelDesc, Latitude, Longitude and CancelDescription are client-side only and
	 * excluded from the JSON.
	 */
	@JSONField(serialize = false)
	public String FiveToOneHotelDesc = "";

	@JSONField(serialize = false)
	public double Latitude;
	@JSONField(serialize = false)
	public double Longitude;
	public String ticketDesc;
	/**
	 * 酒店代金券
	 */
	public HotelCoupon HotelHongbao;

	@JSONField(serialize = false)
	public String CancelDescription;
	/**
	 * Night count used only when RoomInfo is a full-cut room; other rooms are priced without it.
	 */
	public int RoomNight;
	/**
	 * Private, reachable only through isIsNeedForceCreateRepeatOrder and
	 * setIsNeedForceCreateRepeatOrder, which carry no JSONField name.
	 */
	private boolean IsNeedForceCreateRepeatOrder;

	public boolean isIsNeedForceCreateRepeatOrder() {
		return IsNeedForceCreateRepeatOrder;
	}

	public void setIsNeedForceCreateRepeatOrder(boolean isNeedForceCreateRepeatOrder) {
		this.IsNeedForceCreateRepeatOrder = isNeedForceCreateRepeatOrder;
	}
}
