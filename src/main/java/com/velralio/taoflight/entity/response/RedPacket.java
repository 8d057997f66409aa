/*
 * Serializable red packet coupon with an id, type, amount, minimum order, description texts, an
 * end date string and flags. TYPE_DOMESTIC and TYPE_GLOBAL give the two redPacketType values.
 * compareTo orders packets by availability, then amount, then end date.
 */
package com.velralio.taoflight.entity.response;

import com.velralio.taoflight.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class RedPacket implements Serializable, Comparable<RedPacket>{
    public static final int TYPE_DOMESTIC = 1;
    public static final int TYPE_GLOBAL = 2;

    /**
     * 红包id
     */
    public String redPacketId;
    /**
     * 1.国内可用 2 国际可用
     */
    public int redPacketType;
    /**
     * 名称
     */
    public String name;
    /**
     * 红包金额
     */
    public int amount;
    /**
     * 最小订单金额
     */
    public int smallAmount;
    /**
     * 适用产品
     */
    public String productDes;
    /**
     * 其它限制条件描述
     */
    public String timeLimitTips;
    /**
     * 失效日期
     */
    public String effectiveEndTime;
    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 是否可用
     */
    public int available;
    /**
     * 是否选中
     */
    public boolean isSelected;

    /**
     * 是否特殊红包
     */
    public int specialFit;

    /**
     * 可用的排在前面，其次金额大的在前，最后按失效日期比较
     */
    @Override
    public int compareTo(RedPacket another) {

        // Higher available values sort first: available 1 against 0 returns -1, and the reverse
        // returns 1. Every branch writes the original values back.
        int tempAvailable = this.available;
        int tempAnotherAvailable = another.available;

        int compareRet = 0;
        if (this.available > another.available) {
            this.available = tempAvailable;
            another.available = tempAnotherAvailable;
            compareRet = -1;
        } else if (this.available < another.available) {
            this.available = tempAvailable;
            another.available = tempAnotherAvailable;
            compareRet = 1;
        } else {
            this.available = tempAvailable;
            another.available = tempAnotherAvailable;
            // With equal availability, the larger amount comes first, so amount 50 against 30
            // returns -1.
            if (this.amount > another.amount) {
                compareRet = -1;
            } else if (this.amount < another.amount) {
                compareRet = 1;
            } else {
                // When the amounts are also equal, both end times are parsed as yyyy-MM-dd dates
                // before they are compared.
                Calendar calendar1 = DateTimeUtils.getCalendarByPattern(this.effectiveEndTime, "yyyy-MM-dd");
                Calendar calendar2 = DateTimeUtils.getCalendarByPattern(another.effectiveEndTime, "yyyy-MM-dd");
                int ret = DateTimeUtils.compareCalendar(calendar1, calendar2);
                // A ret below 0 returns -1 and a ret above 0 returns 1, so the result follows the
                // sign of compareCalendar, reduced to -1, 0 or 1.
                if (ret < 0) {
                    compareRet = -1;
                } else if (ret > 0) {
                    compareRet = 1;
                } else {
                    compareRet = 0;
                }
            }
        }
        return compareRet;
    }
}
