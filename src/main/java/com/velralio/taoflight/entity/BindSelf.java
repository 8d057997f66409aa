/*
 * Serializable content holder that pairs a list of icon entries, each a url with a description,
 * with title, subtitle and other text fields.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;
import java.util.List;

public class BindSelf implements Serializable {

    public List<BindSelfIcon> bindSelfIcons;
    public String title;
    public String subTitle;
    public String otherTitle;
    public String otherDesc;


    public static class BindSelfIcon implements Serializable {
        public String url;
        public String desc;
    }
}
