package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: it draws nothing and holds the overlays added to it.
 */
public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void removeOverlay(OverlayOptions options) {
        overlays.remove(options);
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }
}
