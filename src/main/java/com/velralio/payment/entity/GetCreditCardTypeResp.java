/*
 * Response for the card type list: an error flag, code and message, and the CreditCardType entries
 * as public fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 卡类型列表响应数据
 */
public class GetCreditCardTypeResp implements Serializable {
    /**
     * 是否错误
     */
    public boolean IsError;
    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * 卡列表类型实体类
     */
    public List<CreditCardType> CreditCardTypeList;
    private static final long serialVersionUID = 1L;

}
