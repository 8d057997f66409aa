/*
 * Request for the payment products of one order, built on RequestOption: order id, amount and
 * trade token, plus the product, language, card number, business type and channel, each behind a
 * plain getter and setter.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPayProdsByOrderIdReq extends RequestOption {
    private String orderId;
    private double orderAmount;
    private String tradeToken;
    private int productId;
    private int language;
    private long cardNo;
    private int bizType;
    private int channelType;

    public GetPayProdsByOrderIdReq() {
    }

    public int getChannelType() {
        return this.channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getBizType() {
        return this.bizType;
    }

    public void setBizType(int bizType) {

        this.bizType = bizType;

    }

    public long getCardNo() {
        return this.cardNo;

    }

    public void setCardNo(long cardNo) {

        this.cardNo = cardNo;

    }

    public int getLanguage() {
        return this.language;

    }

    public void setLanguage(int language) {

        this.language = language;

    }

    /**
     * serialize = false leaves productId out of the serialized output; it can still be set and
     * read in code, and every other getter is serialized under the name derived from it.
     */
    @JSONField(
            serialize = false
    )
    public int getProductId() {
        return this.productId;

    }

    public void setProductId(int productId) {

        this.productId = productId;

    }

    public String getOrderId() {
        return this.orderId;

    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;

    }

    public double getOrderAmount() {
        return this.orderAmount;

    }

    public void setOrderAmount(double orderAmount) {

        this.orderAmount = orderAmount;

    }

    public String getTradeToken() {
        return this.tradeToken;

    }

    public void setTradeToken(String tradeToken) {

        this.tradeToken = tradeToken;

    }

}
