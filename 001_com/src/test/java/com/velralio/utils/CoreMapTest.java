package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.velralio.utils.bdmapoverlay.DrivingRouteOverlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The map helpers (C16) on the Baidu map stand-in: markers tagged by kind, the shared icon list and
 * route overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreMapTest {

    @After
    public void tearDown() {
        BDMapUtils.recycleMarkers();
    }

    private static TextView label() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("¥320");
        return view;
    }

    @Test
    public void markersCarryTheirKindAndIconsAreRecycledTogether() {
        LatLng hotel = new LatLng(31.23, 121.47);
        MarkerOptions item = (MarkerOptions) BDMapUtils.createHotelItemOverlay(hotel, label(), 3);
        assertSame(hotel, item.getPosition());
        assertEquals(3, item.getZIndex());
        assertEquals(BDMapUtils.OVERLAY_TYPE_HOTELITEM, item.getExtraInfo().getInt(BDMapUtils.OVERLAY_TYPE_KEY));

        MarkerOptions destination = (MarkerOptions) BDMapUtils.createDestinationOverlay(hotel, label());
        assertEquals(BDMapUtils.DESTINATION_ZINDEX, destination.getZIndex());
        assertEquals(BDMapUtils.OVERLAY_TYPE_DESTINATION, destination.getExtraInfo().getInt(BDMapUtils.OVERLAY_TYPE_KEY));
        assertNull(BDMapUtils.createDestinationOverlay(null, label()));

        assertEquals(2, BDMapUtils.BITMAP_LIST.size());
        BitmapDescriptor icon = item.getIcon();
        assertTrue(icon.getBitmap().getWidth() > 0);
        BDMapUtils.recycleMarkers();
        assertTrue(BDMapUtils.BITMAP_LIST.isEmpty());
        assertNull(icon.getBitmap());
    }

    @Test
    public void aDrivingRouteBecomesStartAndEndMarkersAndALine() {
        LatLng start = new LatLng(31.20, 121.40);
        LatLng end = new LatLng(31.25, 121.50);
        DrivingRouteLine route = new DrivingRouteLine();
        route.setStarting(RouteNode.location(start));
        route.setTerminal(RouteNode.location(end));
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
        step.setWayPoints(Arrays.asList(start, new LatLng(31.22, 121.45), end));
        route.setSteps(Arrays.asList(step));

        BaiduMap map = new BaiduMap();
        DrivingRouteOverlay overlay = BDMapUtils.createDrivingRouteOverlay(map, route);
        overlay.addToMap();

        assertEquals(3, map.getOverlays().size());
        assertSame(start, ((MarkerOptions) map.getOverlays().get(0)).getPosition());
        assertSame(end, ((MarkerOptions) map.getOverlays().get(1)).getPosition());
        assertEquals(3, ((PolylineOptions) map.getOverlays().get(2)).getPoints().size());
        overlay.removeFromMap();
        assertTrue(map.getOverlays().isEmpty());
    }
}
