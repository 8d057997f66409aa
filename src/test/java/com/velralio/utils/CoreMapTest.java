/*
 * Checks BDMapUtils' marker builders: each returns MarkerOptions at the given position with its
 * overlay kind stored in the extra-info bundle under OVERLAY_TYPE_KEY, and each marker built adds
 * one bitmap to the static BITMAP_LIST that recycleMarkers empties.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map helpers on the Baidu map stand-in: markers tagged by kind and the shared icon list.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreMapTest {

    @After
    public void tearDown() {
        // BITMAP_LIST is static, so it is emptied after each test to keep its count from carrying
        // over.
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
        assertEquals(BDMapUtils.OVERLAY_TYPE_HOTELITEM, item.getExtraInfo().getInt(BDMapUtils.OVERLAY_TYPE_KEY));

        MarkerOptions destination = (MarkerOptions) BDMapUtils.createDestinationOverlay(hotel, label());
        assertEquals(BDMapUtils.OVERLAY_TYPE_DESTINATION, destination.getExtraInfo().getInt(BDMapUtils.OVERLAY_TYPE_KEY));
        // A null position yields null instead of a marker.
        assertNull(BDMapUtils.createDestinationOverlay(null, label()));

        // Two markers were built and the null case added nothing, so the list holds 2.
        assertEquals(2, BDMapUtils.BITMAP_LIST.size());
        BDMapUtils.recycleMarkers();
        assertTrue(BDMapUtils.BITMAP_LIST.isEmpty());
    }
}
