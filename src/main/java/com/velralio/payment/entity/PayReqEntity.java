/*
 * Top-level payment request for one order. It names the order, business type, notify target and
 * trade token, and carries one member per payment channel: cash account, credit card, debit card
 * and fast card, plus a public point member. The private fields use snake_case accessors, so a
 * bean-based serializer derives keys such as order_id and total_amt, while cardNo stays camelCase.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * @brief 支付请求实体类
 */
public class PayReqEntity extends RequestOption {
    private long cardNo;
    private String business_type;    //订单类型 Hotel
    private String order_id;    //订单编号
    private String notify_url;       // 销单服务
    private String trade_no;         //交易凭证
    /**
     * Each channel member is set on its own and may be null; nothing in this class decides which
     * ones are filled or checks that their amounts add up to total_amt.
     */
    private CashAccount ca;
    private PayCreditCard cc;
    private DebitCard dc;
    private PayFastCard fast;
    private boolean isSaveCardHistory;
    private int payment_product_id;
    private double total_amt;
    /**
     * Public with no accessor, unlike the other channel members, so callers assign it directly.
     */
    public Point point;

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public CashAccount getCa() {
        return ca;
    }

    public void setCa(CashAccount ca) {
        this.ca = ca;
    }

    public PayCreditCard getCc() {
        return cc;
    }

    public void setCc(PayCreditCard cc) {
        this.cc = cc;
    }

    public DebitCard getDc() {
        return dc;
    }

    public void setDc(DebitCard dc) {
        this.dc = dc;
    }

    public PayFastCard getFast() {
        return fast;
    }

    public void setFast(PayFastCard fast) {
        this.fast = fast;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getPayment_product_id() {
        return payment_product_id;
    }

    public void setPayment_product_id(int payment_product_id) {
        this.payment_product_id = payment_product_id;
    }

    public double getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(double total_amt) {
        this.total_amt = total_amt;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * Named getIsSaveCardHistory, so the bean property is isSaveCardHistory, matching the field;
     * CreditCardPayData's pair for the same flag yields saveCardHistory instead.
     */
    public boolean getIsSaveCardHistory() {
        return isSaveCardHistory;
    }

    public void setIsSaveCardHistory(boolean isSaveCardHistory) {
        this.isSaveCardHistory = isSaveCardHistory;
    }
}
