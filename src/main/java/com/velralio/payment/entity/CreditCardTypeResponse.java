/*
 * Read target for the card type response; the annotated setters bind the capitalized JSON keys to
 * these fields.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 信用卡类型返回
 */
public class CreditCardTypeResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    //卡实体类列表
    public List<CreditCardType> CreditCardTypeList;
    //是否报错
    public boolean IsError = false;
    //错误信息
    public String ErrorMessage = "";

    @JSONField(name = "IsError")
    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Binds the key CreditCardTypeList to this setter, whose name alone would map to creditCards.
     */
    @JSONField(name = "CreditCardTypeList")
    public void setCreditCards(List<CreditCardType> creditCards) {
        this.CreditCardTypeList = creditCards;
    }

}
