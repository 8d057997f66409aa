/*
 * Plain serialisable holder of one carousel advertisement: its picture address, display name and
 * link, each read and written through a getter and setter pair with no checks.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;

/**
 * One advertisement of the banner carousel.
 */
public class Info implements Serializable {
    private String jumpLink;
    private String picUrl;
    private String adName;

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
