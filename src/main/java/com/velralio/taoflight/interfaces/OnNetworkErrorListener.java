/*
 * Callback for a network error, with any number of detail objects.
 */
package com.velralio.taoflight.interfaces;

public interface OnNetworkErrorListener {

    void onNetWorkError(Object... obj);
}
