/*
 * Tests MVTTools event recording against the MVT collector of a StandInServer, read back through
 * the events AnalyticsActions stores. setUp saves the server root and the debug flag and points
 * the app at the server; tearDown clears the MVT config, puts the send size back to 10, empties IF
 * and restores the saved values, since all of these are static. Each test lowers the send size to
 * the number of events it records before waiting for them. The tests cover page and click events,
 * an experiment value reported once with URL completion, and EventReportTools sending nothing.
 */
package com.velralio.utils;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.constants.IConfig;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.net.MvtConfigResp;
import com.velralio.taoflight.countly.EventReportTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AnalyticsActions;
import stubs.server.StandInServer;

/**
 * MVTTools page, click and experiment events are recorded with the current if/of/ch values
 * and reach the MVT collector. EventReportTools.
 */
@RunWith(RobolectricTestRunner.class)
public class MVTToolsTest {

    private StandInServer server;
    private AnalyticsActions.Store store;
    private boolean debugOn;
    private String root;

    @Before
    public void setUp() {
        server = new StandInServer().start();
        store = AnalyticsActions.of(server);
        root = AppConstants.SERVER_URL;
        Utils.setServerURL(server.url());
        debugOn = IConfig.DEBUG_ON;
    }

    @After
    public void tearDown() {
        MVTUtils.getConfig().setmMvtList(null);
        MVTUtils.setEventSendSize(10);
        MVTTools.setIF("");
        IConfig.DEBUG_ON = debugOn;
        Utils.setServerURL(root);
        server.stop();
    }

    @Test
    public void pageAndClickEventsAreRecordedAndSent() throws Exception {
        // Debug is switched on in every test; tearDown restores the saved value.
        IConfig.DEBUG_ON = true;
        MVTTools.setEventSendSize(2);
        MVTTools.setIF("30001");
        // An empty CH is recorded as CH_DEFAULT, as the "ch" assertion shows.
        MVTTools.setCH("");
        MVTTools.recordShowEvent("FlightPage");
        MVTTools.recordClickEvent("FlightPage", "SearchButton");
        // Sending happens off the test thread, so the test waits for both events; the show event
        // is expected first and the click second.
        waitUntil(() -> events("pt", "FlightPage").size() == 2);

        JSONObject show = events("pt", "FlightPage").get(0);
        assertEquals("show", show.getString("et"));
        assertEquals("30001", show.getString("if"));
        // "of" is whatever MVTTools currently holds, not a fixed value.
        assertEquals(MVTTools.getOF(), show.getString("of"));
        assertEquals(MVTTools.CH_DEFAULT, show.getString("ch"));
        JSONObject click = events("pt", "FlightPage").get(1);
        assertEquals("click", click.getString("et"));
        assertEquals("SearchButton", click.getString("cspot"));
    }

    @Test
    public void experimentValueIsReportedOnceAndUrlsGetTheMissingSources() throws Exception {
        IConfig.DEBUG_ON = true;
        MVTTools.setEventSendSize(1);
        MvtConfigResp config = new MvtConfigResp();
        config.mvtConfig = new ArrayList<>();
        config.mvtConfig.add(item("exp1", "color", "red"));
        MVTUtils.getConfig().setmMvtList(config);

        // Both reads find the exp1 color value "red"; the unknown exp2 falls back to the default
        // "blue".
        assertEquals("red", MVTTools.getMvtExpVarValue("exp1", "color", "blue"));
        assertEquals("red", MVTTools.getMvtExpVarValue("exp1", "color", "blue"));
        assertEquals("blue", MVTTools.getMvtExpVarValue("exp2", "color", "blue"));
        // After the first mvttest event arrives, a 200 ms pause gives any further report time to
        // come; still one means the repeated read and the unmatched exp2 sent nothing more.
        waitUntil(() -> events("et", "mvttest").size() == 1);
        Thread.sleep(200);
        assertEquals(1, events("et", "mvttest").size());
        JSONObject mvt = events("et", "mvttest").get(0);
        assertEquals("exp1", mvt.getJSONObject("mvt2").getString("expId"));
        assertEquals("red", mvt.getJSONObject("mvt2").getString("value"));

        // A URL with no query gets "?&" and all four parameters, chid being MVTTools.CHID.
        assertEquals("a.html?&if=1&of=2&ch=home&chid=" + MVTTools.CHID, MVTTools.checkUrl("a.html", "1", "2", "home"));
        // A URL that already has all four keeps them unchanged.
        assertEquals("a.html?if=5&of=6&ch=x&chid=y", MVTTools.checkUrl("a.html?if=5&of=6&ch=x&chid=y", "1", "2", "home"));
        // Only the missing keys are appended: chid=y stays and if, of and ch follow it.
        assertEquals("m.com/search?chid=y&if=1&of=2&ch=home", MVTTools.checkUrl("m.com/search?chid=y", "1", "2", "home"));
        // An empty hotel-list if is read back as IF_DEFAULT.
        MVTTools.setHotelListLastIf("");
        assertEquals(MVTTools.IF_DEFAULT, MVTTools.getHotelListLastIf());
        // The if value is taken from the query; with no if parameter the result is an empty
        // string.
        assertEquals("300", MVTTools.getIFCodeFromUrl("x?a=1&if=300"));
        assertEquals("", MVTTools.getIFCodeFromUrl("x?a=1"));
    }

    @Test
    public void eventReportToolsSendsNothingInThisFlavor() throws Exception {
        IConfig.DEBUG_ON = true;
        MVTTools.setEventSendSize(1);
        // The two EventReportTools calls come first; the later "marker" event shows sending works,
        // so no FLIGHT_LIST_PAGE event by then means none was sent.
        EventReportTools.sendPageOpenEvent(EventReportTools.FLIGHT_LIST_PAGE);
        EventReportTools.sendPageSpotEvent(EventReportTools.FLIGHT_LIST_PAGE, EventReportTools.LINK_BUTTON);
        MVTTools.recordShowEvent("marker");
        waitUntil(() -> events("pt", "marker").size() == 1);
        assertTrue(events("pt", EventReportTools.FLIGHT_LIST_PAGE).isEmpty());
    }

    /** The events the collector got whose field has the value (earlier events may come along). */
    private List<JSONObject> events(String field, String value) {
        // Keeps the stored events whose named field equals the value, in arrival order, so tests
        // can index the show event before the click.
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : store.mvtEvents) {
            if (value.equals(event.getString(field))) {
                found.add(event);
            }
        }
        return found;
    }

    /**
     * Builds a config entry binding one variable of one experiment to a value.
     */
    private static MvtConfigResp.MvtConfigItem item(String expId, String varId, String value) {
        MvtConfigResp.MvtConfigItem item = new MvtConfigResp.MvtConfigItem();
        item.expId = expId;
        item.varId = varId;
        item.mvtValue = value;
        return item;
    }
}
