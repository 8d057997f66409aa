package com.velralio.utils.bdmapoverlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of map overlays built from one data set: getOverlayOptions builds them, addToMap puts them
 * on the map and removeFromMap takes them off again.
 */
public abstract class OverlayManager {

    protected BaiduMap mBaiduMap;
    private final List<OverlayOptions> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            mOverlayList.addAll(options);
        }
        for (OverlayOptions option : mOverlayList) {
            mBaiduMap.addOverlay(option);
        }
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (OverlayOptions option : mOverlayList) {
            mBaiduMap.removeOverlay(option);
        }
        mOverlayList.clear();
    }
}
