/*
 * Serializable holder for a card type's id, icon URL and local name.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

public class BankCardTypeInfo implements Serializable {
    public String id;//银行卡类型
    public String imgUrl;//银行卡图标
    public String name;//银行卡本地名称
}
