/*
 * Constants for WeChat sharing: the default app id read by ElongWxUtil, a thumbnail size, and the
 * minimum API level for timeline sharing.
 */
package com.velralio.sharelibrary;

public class ElongShareConstants {

    /**
     * 微信官方分配的APPID
     */
    public static final String APP_ID="YOUR_WX_APP_ID";

    /**
     * 微信单条分享信息的缩略图的尺寸
     */
    public static final int THUMB_SIZE = 150;

    /**
     * 微信支持分享到朋友圈时，微信支持最小版本号
     */
    public final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}
