/*
 * Has the same four public fields as VerifyCashAccountPwdRequest, plus business type and order id
 * Strings, with an explicit serialVersionUID.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class VerifyCashAccountPwdRequestForCreditLive extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String AccessToken;

    public long CardNo;

    public String Pwd;

    public String ChannelId;
    /**
     * 业务类型
     **/
    public String bizType;
    /**
     * 订单ID
     **/
    public String orderId;

}
