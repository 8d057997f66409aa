package com.velralio.interfaces;

/**
 * Receives the result of a JSONHttpJavaThread call on the thread that created it.
 */
public interface HttpResponseHandler
{
    void onNetworkComplate(Object... responseJson);
}
