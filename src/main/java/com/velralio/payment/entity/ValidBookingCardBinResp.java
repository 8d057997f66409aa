/*
 * Serializable result carrying only an error flag, an error code and an error message, all as
 * public fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

public class ValidBookingCardBinResp implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * API调用是否出错
     */
    public boolean IsError;

    /**
     * 错误消息码
     */
    public String ErrorCode;

    /**
     * 错误的消息内容
     */
    public String ErrorMessage;
}
