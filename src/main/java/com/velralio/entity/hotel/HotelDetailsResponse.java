/*
 * Holds one hotel-details reply as fastjson binds it. Each capitalized JSON key is mapped to a
 * private field through the @JSONField name on its getter and setter, so renaming a method leaves
 * the wire key unchanged but editing the annotation changes it. Two derived checks read the bound
 * fields: isApartment compares HotelCategory with the category constants, and isGPSNeedFixed
 * matches CityName against a city list held in HotelSearchParam. Both checks and hasCoupon() carry
 * serialize = false, so they are never written out as JSON properties. A field whose key is
 * missing from a reply keeps its Java default or the initial value given here.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Http请求酒店详情时返回的对象
 *
 */
public class HotelDetailsResponse implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商旅酒店：0
     */
    public static final int HOTELCATEGORY_NORMAL = 0;
    /**
     * 商旅经济酒店：1
     */
    public static final int HOTELCATEGORY_ECONOMICAL = 1;
    /**
     * 公寓酒店：2
     */
    public static final int HOTELCATEGORY_APARTMENT = 2;
    /**
     * 经济型公寓酒店：3
     */
    public static final int HOTELCATEGORY_ECONOMICALAPARTMENT = 3;

    /**
     * Category code read by isApartment; only 2 and 3 count as apartments, so 0, 1 or any other
     * code gives false.
     */
    private int HotelCategory;

    /**
     * Error fields are stored as sent; nothing in this class checks IsError before the other
     * fields are read.
     */
    private String ErrorCode;

    private String ErrorMessage;

    private String GeneralAmenities;

    private String HotelId;

    private String HotelName;

    private int ImagesCount;

    private boolean IsError;

    private double Latitude;

    private double Longitude;

    private int NewStarCode;

    private long OpenDate;

    private String Phone;

    private String PicUrl;

    private double Rating;

    private int Star;

    private String TrafficAndAroundInformations;

    private int HotelFacilityCode;

    /**
     * Bound to the JSON key productsGroupByRoom, not roomGroups, through the annotations on
     * getRoomGroups and setGroupRooms; it stays null when the reply has no such key.
     */
    private List<RoomGroup> roomGroups;

    private String CityName;

    private String Address;

    /**
     * A second coordinate pair kept apart from Latitude/Longitude; each pair is bound to its own
     * key, and nothing here converts one into the other.
     */
    private double BaiduLatitude;

    private double BaiduLongitude;

    // 点评得分
    private float CommentPoint;

    // 点评个数
    private int TotalCommentCount;

    // 酒店特色标签，多个以;分割，如：地铁2号线可达;8.6万条评论总体评分高
    private String FeatureInfo;

    // 5to1信息
    private boolean IsFiveToOneHotel;
    /**
     * Starts as an empty string, so a reply without this key leaves getFiveToOneHotelDesc
     * returning "" instead of null.
     */
    private String FiveToOneHotelDesc = "";

    /**
     * Public field with no annotated accessor of its own; the hasCoupon() method of the same name
     * returns a constant and does not read it.
     */
    public boolean hasCoupon;


    private boolean IsShowSubCouponPrice;

    // 议价模块字段
    private String HotelConfirmRate;
    /**
     * The three rate values are kept as strings exactly as received, with no parsing or range
     * check in this class.
     */
    private String PreSuccessRate;
    private String Satisfaction;
    /**
     * -999 is what remains when a reply omits the key, because the setter then never runs. For
     * example, a reply carrying only HotelConfirmRateDiff = 5 leaves PreSuccessRateDiff and
     * SatisfactionDiff at -999, which differs from a reported 0.
     */
    private int HotelConfirmRateDiff = -999;
    private int PreSuccessRateDiff = -999;
    private int SatisfactionDiff = -999;
    private String FacilityCodeForApart;//公寓设施分类标签


    /**
     * The getter and setter carry the same name, so fastjson reads and writes the same key; the
     * same pairing is used for every property below.
     */
    @JSONField(name = "HotelConfirmRate")
    public String getHotelConfirmRate() {
        return HotelConfirmRate;
    }

    @JSONField(name = "HotelConfirmRate")
    public void setHotelConfirmRate(String hotelConfirmRate) {
        HotelConfirmRate = hotelConfirmRate;
    }

    @JSONField(name = "PreSuccessRate")
    public String getPreSuccessRate() {
        return PreSuccessRate;
    }

    @JSONField(name = "PreSuccessRate")
    public void setPreSuccessRate(String preSuccessRate) {
        PreSuccessRate = preSuccessRate;
    }

    @JSONField(name = "Satisfaction")
    public String getSatisfaction() {
        return Satisfaction;
    }

    @JSONField(name = "Satisfaction")
    public void setSatisfaction(String satisfaction) {
        Satisfaction = satisfaction;
    }

    @JSONField(name = "HotelConfirmRateDiff")
    public int getHotelConfirmRateDiff() {
        return HotelConfirmRateDiff;
    }

    @JSONField(name = "HotelConfirmRateDiff")
    public void setHotelConfirmRateDiff(int hotelConfirmRateDiff) {
        HotelConfirmRateDiff = hotelConfirmRateDiff;
    }

    @JSONField(name = "PreSuccessRateDiff")
    public int getPreSuccessRateDiff() {
        return PreSuccessRateDiff;
    }

    @JSONField(name = "PreSuccessRateDiff")
    public void setPreSuccessRateDiff(int preSuccessRateDiff) {
        PreSuccessRateDiff = preSuccessRateDiff;
    }

    @JSONField(name = "SatisfactionDiff")
    public int getSatisfactionDiff() {
        return SatisfactionDiff;
    }

    @JSONField(name = "SatisfactionDiff")
    public void setSatisfactionDiff(int satisfactionDiff) {
        SatisfactionDiff = satisfactionDiff;
    }

    @JSONField(name = "FacilityCodeForApart")
    public String getFacilityCodeForApart() {
        return FacilityCodeForApart;
    }

    @JSONField(name = "FacilityCodeForApart")
    public void setFacilityCodeForApart(String facilityCodeForApart) {
        FacilityCodeForApart = facilityCodeForApart;
    }

    /**
     * @return
     * @Description: 是否需要展示普通用户优惠后的金额
     */
    @JSONField(name = "IsShowSubCouponPrice")
    public boolean isShowSubCouponPrice() {
        return IsShowSubCouponPrice;
    }

    /**
     * The setter name does not mirror the getter's, but the shared annotation ties both to the
     * IsShowSubCouponPrice key.
     */
    @JSONField(name = "IsShowSubCouponPrice")
    public void setIsShowSubCouponPrice(boolean isShowSubCouponPrice) {
        IsShowSubCouponPrice = isShowSubCouponPrice;
    }

    @JSONField(name = "CityName")
    public String getCityName() {
        return CityName;
    }

    @JSONField(name = "CityName")
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    @JSONField(name = "Address")
    public String getAddress() {
        return Address;
    }

    @JSONField(name = "Address")
    public void setAddress(String address) {
        Address = address;
    }

    @JSONField(name = "BaiduLatitude")
    public double getBaiduLatitude() {
        return BaiduLatitude;
    }

    @JSONField(name = "BaiduLatitude")
    public void setBaiduLatitude(double baiduLatitude) {
        BaiduLatitude = baiduLatitude;
    }

    @JSONField(name = "BaiduLongitude")
    public double getBaiduLongitude() {
        return BaiduLongitude;
    }

    @JSONField(name = "BaiduLongitude")
    public void setBaiduLongitude(double baiduLongitude) {
        BaiduLongitude = baiduLongitude;
    }

    @JSONField(name = "CommentPoint")
    public float getCommentPoint() {
        return CommentPoint;
    }

    @JSONField(name = "CommentPoint")
    public void setCommentPoint(float commentPoint) {
        CommentPoint = commentPoint;
    }


    @JSONField(name = "ErrorCode")
    public String getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    @JSONField(name = "GeneralAmenities")
    public String getGeneralAmenities() {
        return GeneralAmenities;
    }

    @JSONField(name = "GeneralAmenities")
    public void setGeneralAmenities(String generalAmenities) {
        GeneralAmenities = generalAmenities;
    }

    @JSONField(name = "HotelFacilityCode")
    public int getHotelFacilityCode() {
        return HotelFacilityCode;
    }

    @JSONField(name = "HotelFacilityCode")
    public void setHotelFacilityCode(int hotelFacilityCode) {
        HotelFacilityCode = hotelFacilityCode;
    }

    @JSONField(name = "HotelId")
    public String getHotelId() {
        return HotelId;
    }

    @JSONField(name = "HotelId")
    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    @JSONField(name = "HotelName")
    public String getHotelName() {
        return HotelName;
    }

    @JSONField(name = "HotelName")
    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    @JSONField(name = "ImagesCount")
    public int getImagesCount() {
        return ImagesCount;
    }

    @JSONField(name = "ImagesCount")
    public void setImagesCount(int imagesCount) {
        ImagesCount = imagesCount;
    }

    /**
     * Named getIsError rather than isError; the explicit annotation fixes the JSON key as IsError
     * whatever the method is called.
     */
    @JSONField(name = "IsError")
    public boolean getIsError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @JSONField(name = "NewStarCode")
    public int getNewStarCode() {
        return NewStarCode;
    }

    @JSONField(name = "NewStarCode")
    public void setNewStarCode(int newStarCode) {
        NewStarCode = newStarCode;
    }

    @JSONField(name = "OpenDate")
    public long getOpenDate() {
        return OpenDate;
    }

    @JSONField(name = "OpenDate")
    public void setOpenDate(long openDate) {
        OpenDate = openDate;
    }

    @JSONField(name = "Phone")
    public String getPhone() {
        return Phone;
    }

    @JSONField(name = "Phone")
    public void setPhone(String phone) {
        Phone = phone;
    }

    @JSONField(name = "PicUrl")
    public String getPicUrl() {
        return PicUrl;
    }

    @JSONField(name = "PicUrl")
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @JSONField(name = "Rating")
    public double getRating() {
        return Rating;
    }

    @JSONField(name = "Rating")
    public void setRating(double rating) {
        Rating = rating;
    }

    @JSONField(name = "Star")
    public int getStar() {
        return Star;
    }

    @JSONField(name = "Star")
    public void setStar(int star) {
        Star = star;
    }

    @JSONField(name = "TrafficAndAroundInformations")
    public String getTrafficAndAroundInformations() {
        return TrafficAndAroundInformations;
    }

    @JSONField(name = "TrafficAndAroundInformations")
    public void setTrafficAndAroundInformations(String trafficAndAroundInformations) {
        TrafficAndAroundInformations = trafficAndAroundInformations;
    }

    @JSONField(name = "productsGroupByRoom")
    public List<RoomGroup> getRoomGroups() {
        return roomGroups;
    }

    /**
     * The setter name does not match getRoomGroups; fastjson pairs them through the shared
     * productsGroupByRoom key, and the list reference is stored as passed in.
     */
    @JSONField(name = "productsGroupByRoom")
    public void setGroupRooms(List<RoomGroup> roomGroups) {
        this.roomGroups = roomGroups;
    }

    @JSONField(name = "TotalCommentCount")
    public int getTotalCommentCount() {
        return TotalCommentCount;
    }

    @JSONField(name = "TotalCommentCount")
    public void setTotalCommentCount(int totalCommentCount) {
        TotalCommentCount = totalCommentCount;
    }

    @JSONField(name = "FeatureInfo")
    public String getFeatureInfo() {
        return FeatureInfo;
    }

    @JSONField(name = "FeatureInfo")
    public void setFeatureInfo(String featureInfo) {
        FeatureInfo = featureInfo;
    }

    @JSONField(name = "HotelCategory")
    public int getHotelCategory() {
        return HotelCategory;
    }

    @JSONField(name = "HotelCategory")
    public void setHotelCategory(int hotelCategory) {
        HotelCategory = hotelCategory;
    }

    /**
     * @return
     * @Description: 公寓酒店和经济型公寓酒店
     */
    @JSONField(serialize = false)
    public boolean isApartment() {
        // Goes through getHotelCategory instead of the field. For example, category 3 returns true
        // and category 1 returns false.
        int hotelcategory = getHotelCategory();
        if (hotelcategory == HOTELCATEGORY_APARTMENT
                || hotelcategory == HOTELCATEGORY_ECONOMICALAPARTMENT) {
            return true;
        }
        return false;
    }

    /**
     * @return
     * @Description: 是否5to1的酒店
     */
    @JSONField(name = "IsFiveToOneHotel")
    public boolean isIsFiveToOneHotel() {
        return IsFiveToOneHotel;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public void setIsFiveToOneHotel(boolean isFiveToOneHotel) {
        IsFiveToOneHotel = isFiveToOneHotel;
    }

    /**
     * @return
     * @Description: 5to1 描述信息
     */
    @JSONField(name = "FiveToOneHotelDesc")
    public String getFiveToOneHotelDesc() {
        return FiveToOneHotelDesc;
    }

    @JSONField(name = "FiveToOneHotelDesc")
    public void setFiveToOneHotelDesc(String fiveToOneHotelDesc) {
        FiveToOneHotelDesc = fiveToOneHotelDesc;
    }


    /**
     * @return
     * @Description: 判断GPS定位是否需要进行火星坐标修正
     */
    @JSONField(serialize = false)
    public boolean isGPSNeedFixed() {
        // A null or empty CityName skips matching and returns false.
        if (!TextUtils.isEmpty(CityName)) {
            // The test is a substring match, not equality: if the list held "X", a CityName of
            // "Xcity" would match. It returns on the first hit, so list order does not change the
            // result.
            for (String str : HotelSearchParam.CITYS_NEED_FIXED_GPS) {
                if (CityName.contains(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * serialize = false keeps this constant-false method from being written out as a hasCoupon
     * property.
     */
    @JSONField(serialize = false)
    public boolean hasCoupon() {
        return false;
    }
}
