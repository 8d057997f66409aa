/*
 * Request to change a stored credit card, carrying an access token, the card identifier, the new
 * CreditCard details and a password. Each value sits behind a getter annotated with its
 * capitalized JSON key.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class ModifyCreditCardReq extends RequestOption {
    private String AccessToken;
    private String CardNo; //会员numberId 或 电脑端 cardToken
    /**
     * The field has the same name as its type; where a type is expected, as in the getter's return
     * type, CreditCard still resolves to the class.
     */
    private CreditCard CreditCard;
    private String Pwd;

    @JSONField(name = "AccessToken")
    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    @JSONField(name = "CardNo")
    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    @JSONField(name = "CreditCard")
    public CreditCard getCreditCard() {
        return CreditCard;
    }

    public void setCreditCard(CreditCard CreditCard) {
        this.CreditCard = CreditCard;
    }

    @JSONField(name = "Pwd")
    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }
}
