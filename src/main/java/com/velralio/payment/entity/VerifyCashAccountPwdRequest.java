/*
 * Request parameters held as four public fields, on top of the inherited request options.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class VerifyCashAccountPwdRequest extends RequestOption {
    
    public String AccessToken;
    
    public long CardNo;
    
    public String Pwd;

    public String ChannelId;
}
