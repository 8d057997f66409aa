/*
 * Enumerates which mini-program build to open (release, test, preview), each mapped by getValue to
 * the int code 0, 1 or 2.
 */
package com.velralio.sharelibrary;

/**
 * 小程序打开的版本
 */
public enum OpenMiniProgramType {
    //正式版
    MINIPTOGRAM_TYPE_RELEASE(0),

    //测试版
    MINIPROGRAM_TYPE_TEST(1),

    //预览版
    MINIPROGRAM_TYPE_PREVIEW(2);

    private int value;

    OpenMiniProgramType(int value) {
        this.value = value;
    }

    public int getValue() {

        return this.value;
    }
}
