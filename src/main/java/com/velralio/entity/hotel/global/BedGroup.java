/*
 * Holds a list of bed items parsed from JSON; fastjson fills it from the capitalised key
 * "BedItems" through the annotated setter.
 */
package com.velralio.entity.hotel.global;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.entity.BaseParam;

import java.util.List;

public class BedGroup extends BaseParam {

    List<BedItem> bedItems;

    public List<BedItem> getBedItems() {
        return bedItems;
    }

    @JSONField(name = "BedItems")
    public void setBedItems(List<BedItem> bedItems) {
        this.bedItems = bedItems;
    }

}
