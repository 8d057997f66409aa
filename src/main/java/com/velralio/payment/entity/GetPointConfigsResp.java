/*
 * Response for point settings: error fields, an OrderPointConfigResponse with the deduction
 * limits, and the pointAvailable and available flags.
 */
package com.velralio.payment.entity;

public class GetPointConfigsResp {
    private static final long serialVersionUID = 1L;
    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;
    public OrderPointConfigResponse pointConfig;
    public boolean pointAvailable;
    public boolean available;

    public GetPointConfigsResp() {
    }
}
