/*
 * Point deduction settings held as boxed public fields, so a value the response leaves out stays
 * null and must be checked before unboxing.
 */
package com.velralio.payment.entity;

import java.math.BigDecimal;

public class OrderPointConfigResponse {
    public Integer order_deduct_upper_limit;
    public Integer order_deduct_money;
    public Integer order_deduct_lower_limit;
    public Integer order_deduct_range;
    public Integer order_lower_limit;
    public Integer ratio;
    public Integer deduct_upper_limit;
    public Long point_amount;
    public BigDecimal deduct_amount;

}
