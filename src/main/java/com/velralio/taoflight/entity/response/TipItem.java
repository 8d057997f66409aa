/*
 * Serializable tip with a title and content text, both null until set.
 */
package com.velralio.taoflight.entity.response;

import java.io.Serializable;

public class TipItem implements Serializable {

    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
}
