/*
 * Tests two helpers with the data their callers store.
 * HotelDistrictDelUtils.deleteDistrictSPHistory empties the saved keyword and city entries, drops
 * the Pudong entries (typeId 4 in the keyword history, regionType 1 in the city history) while
 * keeping the others, sets a flag, and leaves data alone on a second call. RNBusinessConfigUtils
 * reads the business list from a bundled file and opens WebViewActivity with an H5 URL built from
 * business, page and parameters.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.utils.rnbizconfig.RNBusinessConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utilities as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilitiesTest {

    @Test
    public void theDistrictCleanupRunsOnceOverTheThreeHistories() {
        Context ctx = RuntimeEnvironment.getApplication();
        // This store holds a typeId 4 keyword and a city name; both end up as empty strings.
        ctx.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE).edit()
                .putString("hotelsearch_general_keyword", "{\"name\":\"Pudong\",\"tag\":{\"typeId\":4}}")
                .putString("hotel_keyword_city", "上海").commit();
        // The keyword history under "0101" has a typeId 4 entry, which is removed, and a typeId 1
        // entry, which stays.
        ctx.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE).edit()
                .putString("0101", "{\"SuggestList\":[{\"name\":\"Pudong\",\"tag\":{\"typeId\":4}},{\"name\":\"Bund\",\"tag\":{\"typeId\":1}}]}").commit();
        // The city history is a JSON array of JSON strings; the regionType 1 entry goes and the
        // regionType 0 one stays.
        ctx.getSharedPreferences("city_history_hotel_json_search", Context.MODE_PRIVATE).edit()
                .putString("city_history_hotel_json_search", "[\"{\\\"name\\\":\\\"Pudong\\\",\\\"regionType\\\":1}\",\"{\\\"name\\\":\\\"Shanghai\\\",\\\"regionType\\\":0}\"]").commit();

        HotelDistrictDelUtils.deleteDistrictSPHistory(ctx);

        SharedPreferences search = ctx.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
        assertEquals("", search.getString("hotelsearch_general_keyword", null));
        assertEquals("", search.getString("hotel_keyword_city", null));
        String keywords = ctx.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE).getString("0101", "");
        assertFalse(keywords.contains("Pudong"));
        assertTrue(keywords.contains("Bund"));
        String cities = ctx.getSharedPreferences("city_history_hotel_json_search", Context.MODE_PRIVATE).getString("city_history_hotel_json_search", "");
        assertFalse(cities.contains("Pudong"));
        assertTrue(cities.contains("Shanghai"));
        // The flag is set once the cleanup has run.
        assertTrue(HotelDistrictDelUtils.getDelDistrictHistoryDataFlag(ctx));

        // A fresh typeId 4 keyword written after the first run survives the second call unchanged.
        search.edit().putString("hotelsearch_general_keyword", "{\"tag\":{\"typeId\":4}}").commit();
        HotelDistrictDelUtils.deleteDistrictSPHistory(ctx);
        assertEquals("runs once", "{\"tag\":{\"typeId\":4}}", search.getString("hotelsearch_general_keyword", null));
    }

    @Test
    public void theRnConfigComesFromTheBundledFileAndBacksUpToH5() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> biz = RNBusinessConfigUtils.getAllBiz(activity);
        // "framework" must come first; the rest are compared as a set, so their order is not
        // checked.
        assertEquals("framework", biz.get(0));
        assertEquals(new HashSet<>(Arrays.asList("framework", "hotel", "flight")), new HashSet<>(biz));

        Map<String, String> params = new LinkedHashMap<>();
        params.put("cityId", "0101");
        // With cityId=0101 the URL is the base plus "hotel/#list?cityId=0101": the business as
        // path, the page after "#", the parameters as a query.
        RNBusinessConfigUtils.toBackupH5(activity, "hotel", "list", params);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.travel.example/rn/hotel/#list?cityId=0101", page.getStringExtra("url"));
        // The default passed is true, so a missing extra would fail this check just as a true one
        // would.
        assertFalse(page.getBooleanExtra("isNeedHead", true));
        // An empty parameter map leaves no trailing "?" on the URL.
        RNBusinessConfigUtils.toBackupH5(activity, "hotel", "list", new LinkedHashMap<>());
        assertEquals("http://m.travel.example/rn/hotel/#list", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
