package com.velralio.taoflight.entity.response;

/**
 * One int flag; it is 0, which hides the tip, when the server omits it.
 */
public class TipShowControl {
    public int isShowPassengerPhoneMissTip;//联系人手机未填写提示 1：展示 0不展示
}
