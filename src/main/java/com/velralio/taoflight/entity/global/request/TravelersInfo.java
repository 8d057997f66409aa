/*
 * Serializable value holding one traveler category, its age band code and how many travelers fall
 * in it.
 */
package com.velralio.taoflight.entity.global.request;

import java.io.Serializable;

public class TravelersInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String TravelerCategoryCode = ""; // 旅客类型

    public int TravelerCount = 0; // 该类型下旅客数量

    public String TravelerEligibilityCode = ""; // 旅客年龄段
}
