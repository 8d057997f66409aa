/*
 * Callback for a successful share to WeChat or its friend circle.
 */
package com.velralio.interfaces;

public interface OrderAssistantCallBack
{
    void onShareWeiXinOrFriendCircleSuccess();
}
