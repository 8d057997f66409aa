/*
 * Banner reply with error status fields and a BannerPic whose list of Pic entries describes each
 * banner image.
 */
package com.velralio.taoflight.entity.response;

import java.util.List;

public class BannerResp {

    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    public BannerPic bannerPic;
    public boolean IsError;


    /**
     * Groups the banner pictures under a single int status value.
     */
    public static class BannerPic {
        /**
         * status
         */
        public int status;

        /**
         * picList
         */
        public List<Pic> picList;
    }

    /**
     * One banner picture: an int login value, a note, a link target and an image url.
     */
    public static class Pic {
        /**
         * login
         */
        public int login;
        /**
         * note
         */
        public String note;
        /**
         * link
         */
        public String link;
        /**
         * url
         */
        public String url;
    }
}
