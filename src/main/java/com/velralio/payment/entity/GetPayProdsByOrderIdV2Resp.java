/*
 * Response listing the payment products for an order. It holds the order, pay, cash account and
 * point amounts as BigDecimal, a defaultDisplayCount and the PaymentSortInfo entries, next to the
 * usual error fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetPayProdsByOrderIdV2Resp implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;
    public BigDecimal orderAmount;
    public BigDecimal payAmount;
    public BigDecimal caAmount;
    public BigDecimal pointAmount;
    public int defaultDisplayCount;
    public List<PaymentSortInfo> paymentSortInfos;
}
