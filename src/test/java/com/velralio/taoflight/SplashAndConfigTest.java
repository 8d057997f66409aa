/*
 * Drives the splash screen, the config manager and the search page under Robolectric against a
 * StandInServer that each test starts fresh, with the default time zone pinned to Asia/Shanghai
 * and restored afterwards. The main test follows one path: the splash fetches the global config
 * and the bottom buttons, waits about two seconds, then hands the buttons to
 * FlightsSearchActivity, which shows the config's guide dialog only on its first opening. The
 * other tests cover backing out early, a forecast without an icon, and a failed config fetch
 * followed by a successful one. ScreenShots.runFor lets a given number of milliseconds pass.
 */
package com.velralio.taoflight;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.activity.FlightsSearchActivity;
import com.velralio.taoflight.activity.SplashActivity;
import com.velralio.taoflight.dialog.GuideTextDialog;
import com.velralio.taoflight.entity.response.BottomButtonResp;
import com.velralio.taoflight.entity.response.CommonConfig;
import com.velralio.taoflight.manager.CommonConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.TimeZone;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, CommonConfigManager and the one-time function guide the config brings. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndConfigTest {

    private StandInServer server;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The previous default zone is kept in a field so tearDown can restore it, since
        // TimeZone.setDefault changes it for the whole JVM and would otherwise leak into later
        // tests.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = FlightTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server before restoring the zone, the reverse of setUp's order.
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void splashLoadsConfigAndButtonsThenOpensTheSearchPageAfterTwoSeconds() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 1500 ms both requests have been made but no page has started yet; together with the
        // check at 2100 ms, this pins the splash's wait to between the two.
        ScreenShots.runFor(1500);
        assertNotNull(server.last("flight/getTcGlobalRes"));
        assertNotNull(server.last("flight/getBottomButton"));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // The guide key comes from the config the server answered, so the manager already holds
        // the fetched config before the splash moves on.
        assertEquals("guide_flight_history_v1", CommonConfigManager.getInstance(splash.get()).getCommonConfig().functionGuide.key);

        // 1500 + 600 = 2100 ms in total, past the two-second point, so the search page intent must
        // now exist.
        ScreenShots.runFor(600);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(FlightsSearchActivity.class.getName(), next.getComponent().getClassName());
        // The splash passes the fetched buttons in the intent under "bottom_button"; the server's
        // answer carries three.
        BottomButtonResp buttons = (BottomButtonResp) next.getSerializableExtra("bottom_button");
        assertEquals(3, buttons.value.size());
        assertTrue(splash.get().isFinishing());

        // the page uses the buttons handed over and shows the config's guide once
        ActivityController<FlightsSearchActivity> page = FlightTestSupport.open(FlightsSearchActivity.class, next);
        // Exactly one getBottomButton call across splash and page shows the page uses the buttons
        // from the intent instead of fetching them again.
        assertEquals(1, server.received().stream().filter(c -> "flight/getBottomButton".equals(c.action)).count());
        // the config switches the weather on: the departure city's forecast shows
        assertEquals("晴", ((android.widget.TextView) page.get().findViewById(R.id.tv_leave_city_forecast)).getText().toString());
        List<Dialog> dialogs = ScreenShots.shownDialogs();
        // The guide is taken as the last dialog shown, since other dialogs may have been shown
        // before it.
        Dialog guide = dialogs.get(dialogs.size() - 1);
        assertTrue(guide instanceof GuideTextDialog);
        assertEquals("知道了", ((android.widget.TextView) guide.findViewById(R.id.btn_close)).getText());
        // The guide is closed before the page is destroyed; the second opening below then checks
        // that it does not come back.
        guide.findViewById(R.id.btn_close).performClick();
        page.pause().stop().destroy();

        // The same intent opens a fresh page, and no dialog listed afterwards may be a
        // GuideTextDialog.
        ActivityController<FlightsSearchActivity> again = FlightTestSupport.open(FlightsSearchActivity.class, next);
        for (Dialog d : ScreenShots.shownDialogs()) {
            assertTrue(!(d instanceof GuideTextDialog));
        }
        again.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    @Test
    public void leavingTheSplashBeforeTwoSecondsOpensNoSearchPage() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ScreenShots.runFor(500);
        // Back is pressed at 500 ms, before the two seconds; the activity is then destroyed and
        // 2000 ms more pass (2500 in all), and still no page may have started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ScreenShots.runFor(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aForecastCodeWithoutAnIconShowsItsTextAlone() {
        // The forecast answer has a condition text and an icon number; the page must show the text
        // with no icon beside it.
        server.on("flight/getForecastList", call -> StandInServer.ok(com.alibaba.fastjson.JSON.parseObject(
                "{\"cityAndDayRespList\":[{\"cityNameZH\":\"北京\",\"forecastList\":[{\"conditionDesc\":\"小雨\",\"iconNum\":\"11\"}]}]}")));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 2100 ms gets past the splash's two-second wait, so the next intent exists.
        ScreenShots.runFor(2100);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<FlightsSearchActivity> page = FlightTestSupport.open(FlightsSearchActivity.class, next);
        android.widget.TextView forecast = page.get().findViewById(R.id.tv_leave_city_forecast);
        assertEquals("小雨", forecast.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable; null means no icon was attached.
        assertNull(forecast.getCompoundDrawables()[0]);
    }

    @Test
    public void aFailedConfigKeepsTheDefaultsAndIsAskedForAgain() {
        // The config endpoint answers with an error; init is called on the manager directly,
        // without the splash.
        server.on("flight/getTcGlobalRes", call -> StandInServer.error("500", "busy"));
        CommonConfigManager manager = CommonConfigManager.getInstance(RuntimeEnvironment.getApplication());
        manager.init();
        ScreenShots.runFor(1000);
        CommonConfig config = manager.getCommonConfig();
        // After the failure the manager still returns a config with its built-in default title and
        // no function guide.
        assertEquals("儿童/婴儿票说明", config.babyInfantTicketTipTitlle);
        assertNull(config.functionGuide);
        // the raw answer is kept even when it is an error
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("flight_common_config", "").contains("busy"));

        // Now a successful answer; the second init fetches again because the first never loaded a
        // config.
        server.on("flight/getTcGlobalRes", call -> StandInServer.ok(com.alibaba.fastjson.JSON.parseObject(
                "{\"pageOverTimeSec\":300,\"userStatus\":1}")));
        manager.init();
        ScreenShots.runFor(1000);
        assertEquals(300, manager.getCommonConfig().pageOverTimeSec);
        // A third init after a successful load; the count of two below (the failed call and the
        // successful one) shows this one sent nothing.
        manager.init();
        ScreenShots.runFor(300);
        // once loaded, init asks no more
        assertEquals(2, server.received().stream().filter(c -> "flight/getTcGlobalRes".equals(c.action)).count());
    }
}
