/*
 * Response for the bank card type list: an error flag, code and message, plus the BankCardTypeInfo
 * entries, all as public fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @brief 银行类型 列表返回
 */
public class GetBankCardTypeListResp implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;
    public List<BankCardTypeInfo> bankCardTypeList;
}
