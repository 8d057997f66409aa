/*
 * Contract through which the host app supplies shared settings: keys, a debug flag, the root
 * screen name used for reporting, and the main container view id.
 */
package com.dp.android.elong.mantis;

public interface IHostConfig {

    /**
     * 获取apiKey
     */
    String getAPIKey();

    /**
     * 是否是debug
     */
    boolean isDebugOn();

    /**
     * 获取微信的appid
     */
    String getWechatKey();


    /**
     * 获取countly上报的第一个界面的名字
     */
    String getCountlyRootText();


    /**
     * 设置countly上报的第一个界面的名字
     */
    void setCountlyRootText(String rootText);

    /**
     * 主界面容器的id
     */
    int getIndexContainerId();
}
