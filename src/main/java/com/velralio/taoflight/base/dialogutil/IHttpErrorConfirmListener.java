/*
 * Receives error-dialog confirm and timeout-dialog continue clicks, with each dialog's bound
 * request.
 */
package com.velralio.taoflight.base.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
    public void onHttpErrorConfirm(ElongRequest request);

    public void onHttpContinue(ElongRequest request);
}
