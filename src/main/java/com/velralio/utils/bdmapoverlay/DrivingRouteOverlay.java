/*
 * Stores a driving route for the map given at construction; setData passes it to
 * RouteOverlay.setRoute.
 */
package com.velralio.utils.bdmapoverlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Overlay of a driving route.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        setRoute(routeLine);
    }
}
