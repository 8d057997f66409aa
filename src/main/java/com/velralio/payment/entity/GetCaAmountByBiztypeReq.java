/*
 * Request body for a cash account partial payment, built on RequestOption, with private fields
 * named in capitals and each behind a plain getter and setter.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * @brief 现金帐户部分支付 请求数据
 */
public class GetCaAmountByBiztypeReq extends RequestOption {
    private String AccessToken; //用户登陆令牌
    private long CardNo;        //卡号
    private int BizType;        // 业务类型
    /**
     * Kept as text rather than a number, so the caller formats the amount before setting it.
     */
    private String orderPrice;  //XXX元
    private String Pwd;         // 支付密码
    private long MemberCardNo;  // 会员卡号

    /**
     * These getters carry no JSON name, so a getter-based serializer derives keys such as
     * accessToken, cardNo and bizType, not the capitalized field names.
     */
    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public long getCardNo() {
        return CardNo;
    }

    public void setCardNo(long CardNo) {
        this.CardNo = CardNo;
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int BizType) {
        this.BizType = BizType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public long getMemberCardNo() {
        return MemberCardNo;
    }

    public void setMemberCardNo(long MemberCardNo) {
        this.MemberCardNo = MemberCardNo;
    }
}
