/*
 * Holds one discount-list element whose public fields fastjson fills by their own names; toString
 * returns the object as a JSON string.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.JSON;
import com.velralio.entity.BaseParam;

/**
 * 解析折扣类型列表数据单元实体
 */
public class HotelDiscountItem extends BaseParam {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public int discountRate;

    public String cardNo;

    public String discountCardId;

    public String discountValue;

    public String effectiveEndDate;

    public String maxDiscount;
}
