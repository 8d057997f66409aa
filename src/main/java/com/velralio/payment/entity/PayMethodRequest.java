/*
 * Adds nothing to its base; it extends BaseRequestOption from the framework's net package, not the
 * netmid RequestOption the other requests use.
 */
package com.velralio.payment.entity;

import com.velralio.framework.net.request.BaseRequestOption;

public class PayMethodRequest extends BaseRequestOption {
    public PayMethodRequest() {
    }
}
