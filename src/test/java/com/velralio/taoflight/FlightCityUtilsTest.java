/*
 * Checks how FlightCityUtils reads city lists. Domestic and global maps, keyed by initial letter,
 * come from the bundled data until a list saved with writeDemosticObjectAndVersion takes over. A
 * deleted saved file or a saved error answer sends reads back to the bundled data. readCity is
 * checked on its own: it returns the map and the version only for a complete answer that is not an
 * error. Each test ends with clearCityMap, and the first test also calls it after every write so
 * that the next read goes back to storage.
 */
package com.velralio.taoflight;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.taoflight.entity.CityInfo;
import com.velralio.taoflight.utils.FlightCityUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The city data store, from the bundled raw data and from a saved server list. */
@RunWith(RobolectricTestRunner.class)
public class FlightCityUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FlightCityUtils.clearCityMap();
    }

    /**
     * Loads a test resource under taoflight/ as UTF-8 text; a missing resource gives a null
     * stream, and readAllBytes then throws NullPointerException.
     */
    private static String resource(String name) throws Exception {
        try (InputStream in = FlightCityUtilsTest.class.getClassLoader().getResourceAsStream("taoflight/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Unchecked cast of the Object the read methods return; a wrong shape shows up only when an
     * entry is used.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<CityInfo>> map(Object o) {
        return (Map<String, List<CityInfo>>) o;
    }

    @Test
    public void citiesComeFromTheBundledDataUntilAListIsSaved() throws Exception {
        Map<String, List<CityInfo>> domestic = map(FlightCityUtils.readDemosticObject(context));
        assertEquals(27, domestic.size());
        CityInfo beijing = domestic.get("b").get(0);
        assertEquals("北京", beijing.getName());
        assertEquals("BJS", beijing.getThreeLetter());
        assertEquals(2, beijing.airInfos.size());
        assertEquals("PKX", beijing.airInfos.get(1).AirPortCode);
        assertEquals("东京", map(FlightCityUtils.readGlobalObject(context)).get("d").get(0).getName());
        assertEquals(1000L, (long) FlightCityUtils.initAndReadDemosticVersion(context));

        // a newer list from the server replaces the bundled one, with its version
        JSONObject list = JSONObject.parseObject(resource("flight_demostic_city.json"));
        list.put("Version", 1200);
        // Keeps only the fifth city of the bundled file (index 4 up to 5), so the saved list holds
        // one city, found under "c", while "b" stays as an empty list.
        list.put("CityList", list.getJSONArray("CityList").subList(4, 5));
        FlightCityUtils.writeDemosticObjectAndVersion(context, list.toJSONString(), 1200L);
        FlightCityUtils.clearCityMap();
        domestic = map(FlightCityUtils.readDemosticObject(context));
        assertEquals("成都", domestic.get("c").get(0).getName());
        assertTrue(domestic.get("b").isEmpty());
        assertEquals(1200L, (long) FlightCityUtils.initAndReadDemosticVersion(context));

        // without the saved list the bundled one comes back
        FlightCityUtils.delTempFile(context);
        FlightCityUtils.clearCityMap();
        assertEquals("北京", map(FlightCityUtils.readDemosticObject(context)).get("b").get(0).getName());
        // and so it does when the saved answer is an error
        FlightCityUtils.writeDemosticObjectAndVersion(context, "{\"IsError\":true}", 1200L);
        FlightCityUtils.clearCityMap();
        assertEquals("北京", map(FlightCityUtils.readDemosticObject(context)).get("b").get(0).getName());
    }

    @Test
    public void aListIsReadOnlyWhenItIsComplete() throws Exception {
        JSONObject list = JSONObject.parseObject(resource("flight_global_city.json"));
        List<Map<String, List<CityInfo>>> read = FlightCityUtils.readCity(list);
        // The first element is the letter map and the second is the version, a Long here, so the
        // raw List view reads it without the map type the declaration claims.
        assertEquals(1000L, ((List<?>) read).get(1));
        assertEquals(5, read.get(0).get("HotCityList").size());
        list.put("IsError", true);
        assertNull(FlightCityUtils.readCity(list));
        list.put("IsError", false);
        // With IsError false again, a missing Version alone makes the list count as incomplete.
        list.remove("Version");
        assertNull(FlightCityUtils.readCity(list));
    }
}
