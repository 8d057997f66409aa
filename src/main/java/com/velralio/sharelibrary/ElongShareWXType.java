/*
 * Enumerates the three WeChat share targets, each carrying a fixed int code, 0 through 2, returned
 * by getValue.
 */
package com.velralio.sharelibrary;

/**
 * 微信的3种分享类型
 */
public enum ElongShareWXType {

    //会话
    SHARE_2_SESSION(0),
    //朋友圈
    SHARE_2_CIRCLE_OF_FRIENDS(1),
    //微信收藏
    SHARE_2_FAVORITE(2);

    private int value;

    ElongShareWXType(int value) {
        this.value = value;
    }

    public int getValue() {

        return this.value;
    }
}
