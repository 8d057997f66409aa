/*
 * Describes one hotel promotion through its id, type, discount rate, full-cut details and limits,
 * extending BaseParam and mapped to and from JSON by fastjson. toString emits the same JSON text.
 * Id and Type start at 0, so when a key is absent the value stays 0.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.entity.BaseParam;

/**
 * 酒店促销类
 */
public class ProductPromotionInfo extends BaseParam {

    public static final String TAG = "ProductPromotionInfo";
    private static final long serialVersionUID = 1L;
    // 返现
    public int TrueUpperlimit;
    /**
     * 普通满减信息
     */
    public FullCutDesc FullCutDesc;
    /**
     * Id starts at 0, so an object built without an Id key reports 0 rather than a missing value.
     */
    private long Id = 0;
    // 促销类型
    private int Type = 0;
    /**
     * 折扣比例
     */
    public double DiscountRate;
    private int UpperLimit;

    @JSONField(name = "Id")
    public long getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(long id) {
        Id = id;
    }

    // 促销类型
    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    // 促销类型
    @JSONField(name = "Type")
    public void setType(int type) {
        Type = type;
    }

    /**
     * 获取满减信息
     */
    @JSONField(name = "FullCutDesc")
    public FullCutDesc getFullCutDesc() {
        return FullCutDesc;
    }

    /**
     * 设置满减信息
     */
    @JSONField(name = "FullCutDesc")
    public void setFullCutDesc(FullCutDesc fullCutDesc) {
        FullCutDesc = fullCutDesc;
    }

    /**
     * 折扣比例
     */
    @JSONField(name = "DiscountRate")
    public double getDiscountRate() {
        return DiscountRate;
    }

    /**
     * 折扣比例
     */
    @JSONField(name = "DiscountRate")
    public void setDiscountRate(double DiscountRate) {
        this.DiscountRate = DiscountRate;
    }

    @JSONField(name = "UpperLimit")
    public void setUpperLimit(int upperlimit) {
        UpperLimit = upperlimit;
    }

    @JSONField(name = "Upperlimit")
    public int getUpperLimit() {
        return UpperLimit;
    }

    @JSONField(name = "TrueUpperlimit")
    public int getTrueUpperlimit() {
        return TrueUpperlimit;
    }

    @JSONField(name = "TrueUpperlimit")
    public void setTrueUpperlimit(int trueUpperlimit) {
        TrueUpperlimit = trueUpperlimit;
    }

    @Override
    public String toString() {
        // Serializes this object with fastjson through the annotated getters and the public
        // fields, so log output shows the same keys as the JSON. Any exception raised inside
        // fastjson propagates out of toString.
        return JSON.toJSONString(this);
    }
}
