/*
 * Told when the loading dialog's close button ends a request.
 */
package com.velralio.taoflight.base.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpLoadingCloseListener {
    public void onHttpClose(ElongRequest request);
}
