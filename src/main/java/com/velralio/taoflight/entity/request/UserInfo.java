/*
 * Serializable user and device profile in which every field is a String, including the jailbreak
 * flag, except level, an int that defaults to 0.
 */
package com.velralio.taoflight.entity.request;

import java.io.Serializable;

public class UserInfo implements Serializable{
    public String cardNo;

    /**
     * mail
     */
    public String mail;
    /**
     * phoneNo
     */
    public String phoneNo;
    /**
     * isJailBroken
     */
    public String isJailBroken;
    /**
     * phoneBrand
     */
    public String phoneBrand;
    /**
     * phoneModel
     */
    public String phoneModel;
    /**
     * level
     */
    public int level;
}
