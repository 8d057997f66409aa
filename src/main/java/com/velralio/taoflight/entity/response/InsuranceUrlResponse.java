package com.velralio.taoflight.entity.response;

/**
 * @describe: 保险url接口返回值
 */

public class InsuranceUrlResponse {
    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * url
     */
    public String url;
    /**
     * 保险id
     */
    public String insuranceId;
    /**
     * 是否错误
     */
    public boolean IsError;
}
