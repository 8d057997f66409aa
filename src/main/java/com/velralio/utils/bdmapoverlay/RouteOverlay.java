package com.velralio.utils.bdmapoverlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * Overlay of one route: holds the route it is given.
 */
abstract class RouteOverlay extends OverlayManager {

    private RouteLine<? extends RouteStep> mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine<? extends RouteStep> routeLine) {
        mRouteLine = routeLine;
    }
}
