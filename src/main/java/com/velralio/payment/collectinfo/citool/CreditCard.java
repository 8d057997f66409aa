/*
 * Holds one supported card entry as three strings: bank code, bank description and card
 * description. Each JSONField annotation binds its accessor to the JSON key of the same name for
 * fastjson. bankcode stays a string here, and getPayMethodType parses it as an int.
 */
package com.velralio.payment.collectinfo.citool;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <button id="btn_collect_info">国际卡专用实体</button>
 */
public class CreditCard {
    private String bankcode;
    private String bankDesc;
    private String cardDesc;

    @JSONField(name = "bankcode")
    public String getBankcode() {
        return bankcode;
    }

    @JSONField(name = "bankcode")
    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    @JSONField(name = "bankDesc")
    public String getBankDesc() {
        return bankDesc;
    }

    @JSONField(name = "bankDesc")
    public void setBankDesc(String bankDesc) {
        this.bankDesc = bankDesc;
    }

    @JSONField(name = "cardDesc")
    public String getCardDesc() {
        return cardDesc;
    }

    @JSONField(name = "cardDesc")
    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

}
