/*
 * Describes one card type from the server. Public fields hold the values, and the annotated
 * getters fix each JSON key to the capitalized field name.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @brief 信用卡类型
 */
public class CreditCardType implements Serializable {
    private static final long serialVersionUID = 1L;
    //卡类型
    public String Id;
    //银行卡名称
    public String Name;
    public int Cvv;
    //是否需要身份证
    public int IdentityCard;
    //产品代码
    public String ProductCode;
    //产品子代码 快钱必须带
    public String ProductSubCode;
    //存储银行卡类型及相关信息
    public BankCardTypeInfo bankCardTypeInfo;

    /**
     * Without this name, fastjson would derive the key id from getId; the annotation keeps it Id,
     * and the same holds for each getter below.
     */
    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Cvv")
    public int getCvv() {
        return Cvv;
    }

    @JSONField(name = "IdentityCard")
    public int getIdentityCard() {
        return IdentityCard;
    }

    @JSONField(name = "ProductCode")
    public String getProductCode() {
        return ProductCode;
    }

    @JSONField(name = "ProductSubCode")
    public String getProductSubCode() {
        return ProductSubCode;
    }
}
