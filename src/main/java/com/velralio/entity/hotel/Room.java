/*
 * Models one bookable room product for a hotel, filled by fastjson from the keys named in
 * @JSONField annotations; most derived getters are marked serialize=false so they stay out of
 * written JSON. Tag queries scan Tags for an available ProductTagInfo whose id equals one of the
 * PRODUCTTAG constants. Room-price helpers multiply PriceInfo amounts by a room count before
 * rounding with MathUtils. Guarantee helpers combine PayType, vouchSet and HoldingTimeOptions to
 * decide whether a guarantee is needed and how much. The scans, price helpers and getRoomBedType
 * read Tags, PriceInfo and roomGroupInfo directly, so those must be set before such calls.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.Utils;
import com.velralio.utils.MathUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Room implements Serializable
{
	public static final long serialVersionUID = 1L;

	/**
	 * Compared with PAYTYPE_PREPAY (1) by isPrepayRoom and by both guarantee-amount methods; any
	 * value other than 1 is treated as not prepaid.
	 */
	public int PayType;

	public int CancelType;

	/**
	 * 需预付的信息
	 */
	public List<PrepayRule> PrepayRules;

	public int InvoiceMode;

	public String RpId;

	public String ProductId;

	public String RoomId;

	/**
	 * Only one of the two conditions of isRoomAvailable, which also requires MinCheckinRooms
	 * between 1 and 10.
	 */
	public boolean IsAvailable;

	public int MemberLevel;

	public int MinStocks;

	/**
	 * Read without a null check by needExchang, getPriceAfterExchange, every room-price helper and
	 * getHuaJia/getHuaJiaRmb, so a missing PriceInfo makes those calls throw NullPointerException.
	 */
	public PriceInfo PriceInfo;

	/**
	 * The for-each scans in the isIs... methods, isLongCui, isAroundSale and getGiftDescription
	 * need a non-null list; only getHuaJia and getHuaJiaRmb check for null or empty first.
	 */
	public List<ProductTagInfo> Tags;

	/**
	 * Indexed by the caller's arriveTimeIndex in the guarantee-amount methods, while needVouch
	 * only consults the first entry's NeedVouch.
	 */
	public List<HoldingTimeItem> HoldingTimeOptions;

	public boolean NeedEnName;

	/**
	 * 担保信息
	 */
	public VouchAddedInfo VouchAdded;

	/**
	 * 担保信息
	 */
	public VouchSet vouchSet;

	/**
	 * 入住间数>1的时候，与入住间数大小相同,表示验证成功
	 * 表示可预订的的房间数MinCheckInRooms>1时则须要用户输入房间数（即入住人数）
	 */
	public int MinCheckinRooms;

	/**
	 * 酒店ID
	 */
	public String SHotelID;
	
	public List<String> prePayNoConfirm;
	
	public int RatePlanId;
	
	public List<HotelCoupon> Promotions;
	@JSONField(name = "prePayNoConfirm")
	public List<String> getPrePayNoConfirm() {
		return prePayNoConfirm;
	}
	@JSONField(name = "prePayNoConfirm")
	public void setPrePayNoConfirm(List<String> prePayNoConfirm) {
		this.prePayNoConfirm = prePayNoConfirm;
	}
	
	/**
	 * 是否可见
	 */
	private boolean Visible;
	/**
	 * The backing field is private, so this annotated getter and setter pair is the only path that
	 * binds the JSON key Visible.
	 */
	@JSONField(name = "Visible")
	public boolean isVisible()
	{
		return Visible;
	}
	@JSONField(name = "Visible")
	public void setVisible(boolean visible)
	{
		Visible = visible;
	}
	
	// 是否是有满减房型
	private boolean isFullCutRoom;
	/**
	 * The annotations fix the JSON key as IsFullCutRoom instead of leaving it to the bean name
	 * inferred from isFullCutRoom and setFullCutRoom.
	 */
	@JSONField (name="IsFullCutRoom")
	public boolean isFullCutRoom() {
		return isFullCutRoom;
	}
	@JSONField (name="IsFullCutRoom")
	public void setFullCutRoom(boolean isFullCutRoom) {
		this.isFullCutRoom = isFullCutRoom;
	}
	
	//限时特惠产品Tag
	private String fullCutRoomTag;
	@JSONField (name="FullCutRoomTag")
	public String getFullCutRoomTag() {
		return fullCutRoomTag;
	}
	@JSONField (name="FullCutRoomTag")
	public void setFullCutRoomTag(String fullCutRoomTag) {
		this.fullCutRoomTag = fullCutRoomTag;
	}
	
	
	// 限时特惠满减文案
	private FullCutDesc fullCutDesc;
	@JSONField (name="FullCutDesc")
	public FullCutDesc getFullCutDesc() {
		return fullCutDesc;
	}
	@JSONField (name="FullCutDesc")
	public void setFullCutDesc(FullCutDesc fullCutDesc) {
		this.fullCutDesc = fullCutDesc;
	}

	// 折扣
	private  int discountPercent;
	@JSONField (name="DiscountPercent")
	public int getDiscountPercent() {
		return discountPercent;
	}
	@JSONField (name="DiscountPercent")
	public void setDiscountPercent(int discountPercent) {
		this.discountPercent = discountPercent;
	}

	// 是否有首次半价房型
	private boolean isFirstTimeHalf;
	@JSONField (name="IsFirstTimeHalf")
	public boolean isFirstTimeHalf() {
		return isFirstTimeHalf;
	}
	@JSONField (name="IsFirstTimeHalf")
	public void setFirstTimeHalf(boolean isFirstTimeHalf) {
		this.isFirstTimeHalf = isFirstTimeHalf;
	}

	//首次半价活动文案
	private String firstTimeHalfTag;
	@JSONField (name="FirstTimeHalfTag")
	public String getFirstTimeHalfTag() {
		return firstTimeHalfTag;
	}
	@JSONField (name="FirstTimeHalfTag")
	public void setFirstTimeHalfTag(String firstTimeHalfTag) {
		this.firstTimeHalfTag = firstTimeHalfTag;
	}
	@JSONField(name = "RatePlanId")
	public void setRatePlanId(int ratePlanId)
	{
		RatePlanId = ratePlanId;
	}
	
	@JSONField(name = "CancelType")
	public void setCancelType(int cancelType)
	{
		CancelType = cancelType;
	}

	@JSONField(name = "HoldingTimeOptions")
	public List<HoldingTimeItem> getHoldingTimeOptions()
	{
		return HoldingTimeOptions;
	}

	@JSONField(name = "HoldingTimeOptions")
	public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions)
	{
		HoldingTimeOptions = holdingTimeOptions;
	}

	@JSONField(name = "InvoiceMode")
	public int getInvoiceMode()
	{
		return InvoiceMode;
	}

	@JSONField(name = "InvoiceMode")
	public void setInvoiceMode(int invoiceMode)
	{
		InvoiceMode = invoiceMode;
	}

	@JSONField(name = "IsAvailable")
	public boolean getIsAvailable()
	{
		return IsAvailable;
	}

	@JSONField(name = "IsAvailable")
	public void setIsAvailable(boolean isAvailable)
	{
		IsAvailable = isAvailable;
	}

	@JSONField(name = "MemberLevel")
	public int getMemberLevel()
	{
		return MemberLevel;
	}

	@JSONField(name = "MemberLevel")
	public void setMemberLevel(int memberLevel)
	{
		MemberLevel = memberLevel;
	}

	@JSONField(name = "MinStocks")
	public int getMinStocks()
	{
		return MinStocks;
	}

	@JSONField(name = "MinStocks")
	public void setMinStocks(int minStocks)
	{
		MinStocks = minStocks;
	}

	@JSONField(name = "NeedEnName")
	public boolean getNeedEnName()
	{
		return NeedEnName;
	}

	@JSONField(name = "NeedEnName")
	public void setNeedEnName(boolean needEnName)
	{
		NeedEnName = needEnName;
	}

	@JSONField(name = "PayType")
	public int getPayType()
	{
		return PayType;
	}

	@JSONField(name = "PayType")
	public void setPayType(int payType)
	{
		PayType = payType;
	}

	@JSONField(name = "PrepayRules")
	public List<PrepayRule> getPrepayRules()
	{
		return PrepayRules;
	}

	@JSONField(name = "PrepayRules")
	public void setPrepayRules(List<PrepayRule> prepayRules)
	{
		PrepayRules = prepayRules;
	}

	@JSONField(name = "PriceInfo")
	public PriceInfo getPriceInfo()
	{
		return PriceInfo;
	}

	@JSONField(name = "PriceInfo")
	public void setPriceInfo(PriceInfo priceInfo)
	{
		PriceInfo = priceInfo;
	}

	@JSONField(name = "ProductId")
	public String getProductId()
	{
		return ProductId;
	}

	@JSONField(name = "ProductId")
	public void setProductId(String productId)
	{
		ProductId = productId;
	}

	@JSONField(name = "Promotions")
	public List<HotelCoupon> getPromotions()
	{
		return Promotions;
	}

	@JSONField(name = "Promotions")
	public void setPromotions(List<HotelCoupon> Promotions)
	{
		this.Promotions = Promotions;
	}

	@JSONField(name = "RoomId")
	public String getRoomId()
	{
		return RoomId;
	}

	@JSONField(name = "RoomId")
	public void setRoomId(String roomId)
	{
		RoomId = roomId;
	}

	@JSONField(name = "RpId")
	public String getRpId()
	{
		return RpId;
	}

	@JSONField(name = "RpId")
	public void setRpId(String rpId)
	{
		RpId = rpId;

	}

	@JSONField(name = "Tags")
	public List<ProductTagInfo> getTags()
	{
		return Tags;
	}

	@JSONField(name = "Tags")
	public void setTags(List<ProductTagInfo> tags)
	{
		Tags = tags;
	}

	@JSONField(name = "VouchAdded")
	public VouchAddedInfo getVouchAdded()
	{
		return VouchAdded;
	}

	@JSONField(name = "VouchAdded")
	public void setVouchAdded(VouchAddedInfo vouchAdded)
	{
		VouchAdded = vouchAdded;
	}

	/**
	 * Maps the capitalised JSON key VouchSet onto the lower-case field vouchSet, which needVouch
	 * and the guarantee-amount methods read.
	 */
	@JSONField(name = "VouchSet")
	public VouchSet getVouchSet()
	{
		return vouchSet;
	}

	@JSONField(name = "VouchSet")
	public void setVouchSet(VouchSet vouchSet)
	{
		this.vouchSet = vouchSet;
	}

	@JSONField(name = "MinCheckInRooms")
	public int getMinCheckinRooms()
	{
		return MinCheckinRooms;
	}

	@JSONField(name = "MinCheckInRooms")
	public void setMinCheckinRooms(int minCheckinRooms)
	{
		this.MinCheckinRooms = minCheckinRooms;
	}

	@JSONField(name = "SHotelID")
	public void setSHotelID(String sHotelID)
	{
		SHotelID = sHotelID;
	}

	// 闪住到店时间
	public int OnTimeConfirmAmount = 0;

	public int getOnTimeConfirmAmount()
	{
		return OnTimeConfirmAmount;
	}

	@JSONField(name = "OnTimeConfirmAmount")
	public void setOnTimeConfirmAmount(int onTimeConfirmAmount)
	{
		OnTimeConfirmAmount = onTimeConfirmAmount;
	}

	public String ImmediatelyPrompt;// 立即确认需要预订的日期

	public String getImmediatelyPrompt()
	{
		return ImmediatelyPrompt;
	}

	@JSONField(name = "ImmediatelyPrompt")
	public void setImmediatelyPrompt(String immediatelyPrompt)
	{
		ImmediatelyPrompt = immediatelyPrompt;
	}

	/**
	 * 需要汇率转换时按汇率换算后取整，否则直接取整返回
	 */
	@JSONField(serialize = false)
	public int getPriceAfterExchange(double price)
	{
		// Converts only when needExchang holds; for example, a price of 100 at rate 0.5 becomes
		// 50.0. Math.rint then rounds half to even, so 2.5 gives 2.0 and 3.5 gives 4.0 before the
		// integer conversion.
		price = needExchang() ? price * getPriceInfo().getExchangeRate() : price;
		return Utils.convertToDoubleAndThenToInteger(Math.rint(price));
	}

	@JSONField(serialize = false)
	public boolean isIsPhoneOnly()
	{
		// Returns true at the first tag that is both available and has id PRODUCTTAG_PHONEONLY; a
		// tag with that id but isAvailable false is ignored, and an empty list gives false.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && tag.getId() == PRODUCTTAG_PHONEONLY)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@JSONField(serialize = false)
	public boolean isIsLastMinutesRoom()
	{
		// Same scan as isIsPhoneOnly, matching PRODUCTTAG_LASTMINUTE instead.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && tag.getId() == PRODUCTTAG_LASTMINUTE)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@JSONField(serialize = false)
	// 显示豪七
	public boolean isLongCui()
	{
		// Same scan as isIsPhoneOnly, matching PRODUCTTAG_LONGCUI instead.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && tag.getId() == PRODUCTTAG_LONGCUI)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@JSONField(serialize = false)
	public String getGiftDescription()
	{
		// Unlike the boolean scans, an available gift tag with an empty description does not stop
		// the loop, so a later gift tag can still supply the text; null comes back when no gift
		// tag has one.
		String result = null;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && tag.getId() == PRODUCTTAG_GIFT)
			{
				if (!TextUtils.isEmpty(tag.getDescription()))
				{
					result = tag.getDescription();
					break;
				}
			}
		}

		return result;
	}

	@JSONField(serialize = false)
	public boolean isIsTimeLimit()
	{
		// Same scan as isIsPhoneOnly, matching PRODUCTTAG_TIMELIMIT instead.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && (tag.getId() == PRODUCTTAG_TIMELIMIT))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * These ids are compared against ProductTagInfo.getId(); 8 is read only by getHuaJia and
	 * getHuaJiaRmb, and 9 only by the RMB variant.
	 */
	public static final int PRODUCTTAG_PHONEONLY = 1; // 电话单独预订
	public static final int PRODUCTTAG_LASTMINUTE = 2; // 当日特卖房
	public static final int PRODUCTTAG_LONGCUI = 3; // 豪七房型
	public static final int PRODUCTTAG_GIFT = 4; // 赠送礼包
	public static final int PRODUCTTAG_AROUNDPRICE = 5;
	public static final int PRODUCTTAG_TIMELIMIT = 6; // 限时特惠
	public static final int PRODUCTTAG_FASTBOOK = 7; // 闪住到店
	public static final int PRODUCTTAG_HALFPRICE = 8; // 首次半价
	public static final int PRODUCTTAG_FULLCUT = 9; // 满减

	@JSONField(serialize = false)
	public boolean isAroundSale()
	{
		// Same scan as isIsPhoneOnly, matching PRODUCTTAG_AROUNDPRICE instead.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && (tag.getId() == PRODUCTTAG_AROUNDPRICE))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@JSONField(serialize = false)
	public boolean isIsOnTimeConfirm()
	{
		// Same scan as isIsPhoneOnly, matching PRODUCTTAG_FASTBOOK instead.
		boolean result = false;
		List<ProductTagInfo> tags = this.getTags();
		for (ProductTagInfo tag : tags)
		{
			if (tag.isAvailable() && tag.getId() == PRODUCTTAG_FASTBOOK)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/** 支付类型：在线 */
	public static final int PAYTYPE_PREPAY = 1;

	/** 支付类型：到店付 */
	public static final int PAYTYPE_PAYATHOTEL = 0;

	@JSONField(serialize = false)
	public boolean isPrepayRoom()
	{
		// Any PayType other than 1, including unexpected values, counts as not prepaid.
		return PayType == PAYTYPE_PREPAY;
	}

	@JSONField(serialize = false)
	public boolean needVouch()
	{
		// Without a guarantee set, no guarantee is required.
		if (vouchSet == null)
		{
			return false;
		}

		// With neither a room-count nor an arrival-time condition, the guarantee is unconditional.
		if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch)
		{
			return true;
		}
		else if (vouchSet.IsRoomCountVouch)
		{
			// 只要入住1间就需要担保
			final int roomCount = 1;
			// The count is fixed at one room, so this holds only when vouchSet.RoomCount is 1 or
			// less; with RoomCount 2 the check falls through to the arrival-time test.
			if (roomCount >= vouchSet.RoomCount)
			{
				return true;
			}
		}

		// Only the first holding-time option is consulted here, whichever arrival time is picked
		// later; with no options the result is false.
		if (vouchSet.IsArriveTimeVouch && HoldingTimeOptions != null && HoldingTimeOptions.size() >= 1)
		{
			return HoldingTimeOptions.get(0).NeedVouch;
		}
		return false;
	}

	/*
	 * 国际房间首日总价
	 */
	@JSONField(serialize = false)
	public double getRoomFirstDayPrice(int checkinNum)
	{
		// Multiplies FirstDayPrice by the number of rooms, e.g. 199.5 × 3 = 598.5, and hands the
		// product to MathUtils.roudingDouble with 2 as its second argument.
		return MathUtils.roudingDouble(this.PriceInfo.FirstDayPrice * checkinNum, 2);
	}

	/**
	 * 国际房间总价
	 * 
	 * @param roomNum
	 * @return
	 */
	@JSONField(serialize = false)
	public double getRoomTotalPrice(int roomNum)
	{
		return MathUtils.roudingDouble(this.PriceInfo.TotalPrice * roomNum, 2);
	}

	/**
	 * 人民币币种的房间总价
	 */
	@JSONField(serialize = false)
	public double getRoomTotalPriceRmb(int roomNum)
	{
		return MathUtils.roudingDouble(this.PriceInfo.TotalPriceRmb * roomNum, 2);
	}

	@JSONField(serialize = false)
	public double getFullCutRoomTotalPriceRmb(int roomNum, int roomNights)
	{
		// 限时折扣房型总价为 均价*订房间数*入住天数
		return MathUtils.roudingDouble(this.PriceInfo.AveragePriceSubTotal * roomNum * roomNights, 2);
	}

	@JSONField(serialize = false)
	public double getFullCutRoomOriginalPriceRmb(int roomNum)
	{
		// 限时折扣房型原价为 原价*订房间数
		return MathUtils.roudingDouble(this.PriceInfo.getOriginalPriceRmb() * roomNum, 2);
	}

	/**
	 * 根据到店时间与预定间数获取担保金额，用于入住和担保合一逻辑
	 * 
	 * @param arriveTimeIndex
	 * @param roomNum
	 * @return
	 */
	@JSONField(serialize = false)
	public double getVouchMoneyByArriveTime(int arriveTimeIndex, int roomNum)
	{
		double vouchMoney = 0;

		// Prepaid rooms are charged the full total for roomNum rooms before vouchSet is looked at,
		// even when vouchSet is null.
		if (PayType == PAYTYPE_PREPAY)
		{
			vouchMoney = getRoomTotalPrice(roomNum);
		}
		else if (vouchSet != null)
		{
			// For an unconditional guarantee, VouchMoneyType 1 charges the first day and 2 the
			// whole stay, both returning at once; any other type falls through, and because both
			// flags are false the result stays 0.
			if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch)
			{
				if (vouchSet.VouchMoneyType == 1)
				{
					vouchMoney = getRoomFirstDayPrice(roomNum);
					return vouchMoney;
				}
				else if (vouchSet.VouchMoneyType == 2)
				{
					vouchMoney = getRoomTotalPrice(roomNum);
					return vouchMoney;
				}
			}

			// A room-count guarantee charges the whole stay regardless of VouchMoneyType. For
			// example, RoomCount 3 with roomNum 2 misses this branch and, if IsArriveTimeVouch is
			// set, goes on to the arrival-time check.
			if (vouchSet.IsRoomCountVouch && roomNum >= vouchSet.RoomCount)
			{
				vouchMoney = getRoomTotalPrice(roomNum);
			}
			else if (vouchSet.IsArriveTimeVouch)
			{
				// 入住时间选项为空时按总价担保
				if (HoldingTimeOptions != null && HoldingTimeOptions.size() >= 1)
				{
					// arriveTimeIndex must lie within 0 to size-1, or List.get throws
					// IndexOutOfBoundsException; when the chosen option has NeedVouch false, the
					// amount stays 0.
					HoldingTimeItem showTime = HoldingTimeOptions.get(arriveTimeIndex);
					if (showTime.NeedVouch)
					{
						if (vouchSet.VouchMoneyType == 1)
						{
							vouchMoney = getRoomFirstDayPrice(roomNum);
						}
						else if (vouchSet.VouchMoneyType == 2)
						{
							vouchMoney = getRoomTotalPrice(roomNum);
						}
					}
				}
				else
				{
					vouchMoney = getRoomTotalPrice(roomNum);
				}
			}
		}

		// Also returns 0 for a pay-at-hotel room whose vouchSet is null, or when no branch of the
		// guarantee set assigns an amount.
		return vouchMoney;
	}

	// 获取人民币币种的担保费用
	@JSONField(serialize = false)
	public double getVouchMoneyRmbByArriveTime(int arriveTimeIndex, int roomNum)
	{
		// Mirrors getVouchMoneyByArriveTime branch for branch, using TotalPriceRmb and
		// FirstDayPriceRmb, so changes to one must be repeated in the other.
		double vouchMoney = 0;

		if (PayType == PAYTYPE_PREPAY)
		{
			vouchMoney = getRoomTotalPriceRmb(roomNum);
		}
		else if (vouchSet != null)
		{
			if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch)
			{
				if (vouchSet.VouchMoneyType == 1)
				{
					// There is no RMB first-day helper, so this product is rounded inline here and
					// again in the matching arrival-time branch.
					vouchMoney = MathUtils.roudingDouble(this.PriceInfo.FirstDayPriceRmb * roomNum, 2);
					return vouchMoney;
				}
				else if (vouchSet.VouchMoneyType == 2)
				{
					vouchMoney = getRoomTotalPriceRmb(roomNum);
					return vouchMoney;
				}
			}

			if (vouchSet.IsRoomCountVouch && roomNum >= vouchSet.RoomCount)
			{
				vouchMoney = getRoomTotalPriceRmb(roomNum);
			}
			else if (vouchSet.IsArriveTimeVouch)
			{
				// 入住时间选项为空时按总价担保
				if (HoldingTimeOptions != null && HoldingTimeOptions.size() >= 1)
				{
					HoldingTimeItem showTime = HoldingTimeOptions.get(arriveTimeIndex);
					if (showTime.NeedVouch)
					{
						if (vouchSet.VouchMoneyType == 1)
						{
							vouchMoney = MathUtils.roudingDouble(this.PriceInfo.FirstDayPriceRmb * roomNum, 2);
						}
						else if (vouchSet.VouchMoneyType == 2)
						{
							vouchMoney = getRoomTotalPriceRmb(roomNum);
						}
					}
				}
				else
				{
					vouchMoney = getRoomTotalPriceRmb(roomNum);
				}
			}
		}

		return vouchMoney;
	}

	// 是否是零条件担保
	@JSONField(serialize = false)
	public boolean isNoContidionVouch()
	{
		// True exactly in the case where needVouch returns true without looking at room count or
		// arrival time.
		return vouchSet != null && !vouchSet.IsArriveTimeVouch && !vouchSet.IsRoomCountVouch;
	}

	// 是否是限间数担保
	@JSONField(serialize = false)
	public boolean isRoomCountVouch(int roomNum)
	{
		// Uses the caller's roomNum, whereas needVouch always tests with one room; RoomCount 2
		// with roomNum 2 gives true here but false on that path of needVouch.
		return vouchSet != null && vouchSet.IsRoomCountVouch && roomNum >= vouchSet.RoomCount;
	}

	@JSONField(serialize = false)
	public boolean isRoomAvailable()
	{
		// For example, IsAvailable true with MinCheckinRooms 0 or 11 still yields false.
		return IsAvailable && MinCheckinRooms > 0 && MinCheckinRooms <= 10;
	}

	@JSONField(serialize = false)
	public boolean canUseCoupon()
	{
		return getCoupon() != null;
	}

	@JSONField(serialize = false)
	public boolean needExchang()
	{
		// A null currency, "RMB", or a rate of 0 or below all mean no conversion; a USD price with
		// rate 0 is used unchanged by getPriceAfterExchange.
		return (getPriceInfo().getCurrency() != null && !"RMB".equals(getPriceInfo().getCurrency()))
				&& getPriceInfo().getExchangeRate() > 0;
	}

	public boolean isLijian()
	{
		return false;
	}

	public boolean isFanxian()
	{
		return false;
	}

	// 获取房型的床型信息
	@JSONField(serialize = false)
	public String getRoomBedType()
	{
		// roomGroupInfo must have been set through setRoomGroupInfo, since it is dereferenced here
		// without a null check.
		List<RoomAdditionInfo> roomAdditionList = getRoomGroupInfo().getAdditionInfoList();
		if (roomAdditionList == null || roomAdditionList.size() == 0)
		{
			return "";
		}

		RoomAdditionInfo itemAddition = null;
		for (RoomAdditionInfo item : roomAdditionList)
		{
			// The first non-null entry keyed exactly "bed" wins; its Content is returned as is and
			// can itself be null.
			if (item != null && "bed".equals(item.Key))
			{
				itemAddition = item;
				break;
			}
		}

		return (itemAddition == null) ? "" : itemAddition.Content;
	}

	@JSONField(serialize = false)
	public ProductPromotionInfo getProductPromotionInfoFullCut()
	{
		return null;
	}

	@JSONField(serialize = false)
	public HotelDiscount getFirstNightDiscount()
	{
		return null;
	}

	@JSONField(serialize = false)
	public HotelCoupon getHongbao()
	{
		return null;
	}

	@JSONField(serialize = false)
	public HotelCoupon getCoupon()
	{
		return null;
	}

	public static final int INVOICE_MODE_ELONG = 1;
	public static final int INVOICE_MODE_HOTEL = 2;

	/**
	 * 房间额外信息
	 */
	@JSONField(serialize = false)
	private RoomGroupInfo roomGroupInfo;

	/**
	 * Field, getter and setter are all marked serialize=false, so the group info is kept out of
	 * written JSON.
	 */
	@JSONField(serialize = false)
	public RoomGroupInfo getRoomGroupInfo()
	{
		return roomGroupInfo;
	}

	@JSONField(serialize = false)
	public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo)
	{
		this.roomGroupInfo = roomGroupInfo;
	}

	private String ProductName;

	@JSONField(name = "ProductName")
	public String getProductName()
	{
		return ProductName;
	}

	@JSONField(name = "ProductName")
	public void setProductName(String productName)
	{
		ProductName = productName;
	}
	
	@JSONField(serialize = false)
	public double getHuaJia()
	{
		// Walks available tags in list order and returns the first original price that exceeds the
		// average price. A matching tag whose average is not lower is skipped and the scan
		// continues; 0.0 means no tag qualified.
		List<ProductTagInfo> tags = this.getTags();
		if (tags != null && tags.size() > 0)
		{
			for (ProductTagInfo tag : tags)
			{
				if (tag.isAvailable())
				{
					switch (tag.getId())
					{
					case PRODUCTTAG_LASTMINUTE:
					case PRODUCTTAG_TIMELIMIT:
					case PRODUCTTAG_HALFPRICE:
						// For example, an average of 280 with an original of 350 returns 350; with
						// both at 350, the break below only leaves the switch, so later tags are
						// still checked.
						if (this.getPriceInfo().getAveragePrice() < this.getPriceInfo().getOriginalPrice()) {
							return this.getPriceInfo().getOriginalPrice();
						}
						break;
					case PRODUCTTAG_LONGCUI:
						// This tag compares against the separate LongCuiOriginalPrice rather than
						// OriginalPrice.
						if (this.getPriceInfo().getAveragePrice() < this.getPriceInfo().getLongCuiOriginalPrice()) {
							return this.getPriceInfo().getLongCuiOriginalPrice();
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return 0.0;
	}

	@JSONField(serialize = false)
	public double getHuaJiaRmb()
	{
		// Same walk as getHuaJia over the RMB amounts, with PRODUCTTAG_FULLCUT as an extra case.
		List<ProductTagInfo> tags = this.getTags();
		if (tags != null && tags.size() > 0)
		{
			for (ProductTagInfo tag : tags)
			{
				if (tag.isAvailable())
				{
					switch (tag.getId())
					{
					case PRODUCTTAG_LASTMINUTE:
					case PRODUCTTAG_TIMELIMIT:
					case PRODUCTTAG_HALFPRICE:
						if (this.getPriceInfo().getAveragePriceRmb() < this.getPriceInfo().getOriginalPriceRmb()) {
							return this.getPriceInfo().getOriginalPriceRmb();
						}
						break;
					case PRODUCTTAG_LONGCUI:
						if (this.getPriceInfo().getAveragePriceRmb() < this.getPriceInfo().getLongCuiOriginalPriceRmb()) {
							return this.getPriceInfo().getLongCuiOriginalPriceRmb();
						}
						break;
					case PRODUCTTAG_FULLCUT:
						// For this tag, AveragePriceSubTotal rather than the RMB average is
						// compared with the RMB original price.
						if (this.getPriceInfo().getAveragePriceSubTotal() < this.getPriceInfo().getOriginalPriceRmb()) {
							return this.getPriceInfo().getOriginalPriceRmb();
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return 0.0;
	}

}
