/*
 * Carries one bed entry's description text and numeric id; fastjson fills both through setters
 * bound to the capitalised keys "BedDestciption" and "BedId", and an absent BedId leaves bedId at
 * 0.
 */
package com.velralio.entity.hotel.global;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.entity.BaseParam;

public class BedItem extends BaseParam {

    private String bedDestciption;

    private int bedId;

    public String getBedDestciption() {
        return bedDestciption;
    }

    @JSONField(name = "BedDestciption")
    public void setBedDestciption(String bedDestciption) {
        this.bedDestciption = bedDestciption;
    }

    public int getBedId() {
        return bedId;
    }

    @JSONField(name = "BedId")
    public void setBedId(int bedId) {
        this.bedId = bedId;
    }

}
