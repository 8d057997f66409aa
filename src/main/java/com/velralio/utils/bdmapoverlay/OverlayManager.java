package com.velralio.utils.bdmapoverlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A group of map overlays built from one data set, for one map.
 */
public abstract class OverlayManager {

    protected BaiduMap mBaiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }
}
