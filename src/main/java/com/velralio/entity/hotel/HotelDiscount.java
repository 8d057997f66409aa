/*
 * Carries one hotel discount entry bound by fastjson. The promotion id and type are read from the
 * keys Id and Type, because only their setters carry those names. Their getters write them out as
 * PromotionId and PromotionType, so toString output uses different keys for those two fields than
 * the input did.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.entity.BaseParam;

/**
 * 可打折酒店对象
 *
 */
public class HotelDiscount extends BaseParam {

    public static final String TAG = "HotelDiscount";

    private static final long serialVersionUID = 1L;

    public double DiscountRate;

    /**
     * Each of these keeps 0 when the reply lacks its key.
     */
    public int ProHotelProductID = 0;
    private long PromotionId = 0;
    private int PromotionType = 0;

    public int TrueUpperlimit;

    // 当前折扣下最大优惠金额
    public double MaxDiscount;

    @JSONField(name = "DiscountRate")
    public double getDiscountRate() {
        return DiscountRate;
    }

    @JSONField(name = "DiscountRate")
    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    /**
     * The input key Id differs from the output key PromotionId set on the getter below.
     */
    @JSONField(name = "Id")
    public void setPromotionId(long promotionId) {
        this.PromotionId = promotionId;
    }

    @JSONField(name = "PromotionId")
    public long getPromotionId() {
        return PromotionId;
    }

    /**
     * Read from Type but written as PromotionType, the same split as the id.
     */
    @JSONField(name = "Type")
    public void setPromotionType(int promotionType) {
        this.PromotionType = promotionType;
    }

    @JSONField(name = "PromotionType")
    public int getPromotionType() {
        return PromotionType;
    }

    @JSONField(name = "TrueUpperlimit")
    public void setTrueUpperlimit(int trueUpperlimit) {
        TrueUpperlimit = trueUpperlimit;
    }

    @JSONField(name = "TrueUpperlimit")
    public int getTrueUpperlimit() {
        return TrueUpperlimit;
    }

    @JSONField(name = "ProHotelProductID")
    public void setProHotelProductID(int proHotelProductID) {
        ProHotelProductID = proHotelProductID;
    }

    @JSONField(name = "ProHotelProductID")
    public int getProHotelProductID() {
        return ProHotelProductID;
    }

    @JSONField(name = "MaxDiscount")
    public double getMaxDiscount() {
        return MaxDiscount;
    }

    @JSONField(name = "MaxDiscount")
    public void setMaxDiscount(double maxDiscount) {
        MaxDiscount = maxDiscount;
    }

    @Override
    public String toString() {
        // Serializes through fastjson, so the annotated getter names decide the keys shown.
        return JSON.toJSONString(this);
    }

}
