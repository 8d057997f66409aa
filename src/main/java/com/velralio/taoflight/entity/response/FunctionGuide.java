/*
 * Guide prompt data with a type, key, texts and icon URL, plus one predefined key for the filter
 * page.
 */
package com.velralio.taoflight.entity.response;

public class FunctionGuide {
    /**
     * 筛选guild页面key
     */
    public static final String FLIGHT_LIST_GUILD_KEY = "flight_list_pager_filtrate";
    public int type;
    public String key;
    public String showText; // 显示文案
    public String closeText;
    public String iconUrl;
}
