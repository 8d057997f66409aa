package com.velralio.utils.bdmapoverlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of one route: a marker at its start and one at its end (tagged "index" 0 and 1), and a
 * line through the way points of its steps.
 */
abstract class RouteOverlay extends OverlayManager {

    private RouteLine<? extends RouteStep> mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine<? extends RouteStep> routeLine) {
        mRouteLine = routeLine;
    }

    /** Colour of the route line. */
    abstract int getLineColor();

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            options.add(marker(mRouteLine.getStarting().getLocation(), 0));
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            options.add(marker(mRouteLine.getTerminal().getLocation(), 1));
        }
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (RouteStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(getLineColor()));
        }
        return options;
    }

    private static MarkerOptions marker(LatLng position, int index) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        return new MarkerOptions().position(position).zIndex(10).extraInfo(b);
    }
}
