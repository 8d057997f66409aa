/*
 * Drives FlightsSearchActivity under Robolectric against a StandInServer started fresh for each
 * test. The tests check what the page shows from the server's answers, how the trip tabs and
 * pickers change the form, what a search hands the list page and the history it keeps, and the
 * logged-in red-packet and logout paths. Each test opens the page through FlightTestSupport.open
 * and acts by clicks, direct onActivityResult calls or local broadcasts, letting the looper run
 * before asserting. setUp fixes the default time zone, which tearDown restores after closing the
 * page and stopping the server.
 */
package com.velralio.taoflight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.taoflight.R;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.activity.FlightRedPackageActivity;
import com.velralio.taoflight.activity.FlightsSearchActivity;
import com.velralio.taoflight.base.widget.HorizontalTabView;
import com.velralio.taoflight.dialog.PeopleSelectedDialog;
import com.velralio.taoflight.dialog.SpaceSelectDialog;
import com.velralio.taoflight.entity.FlightListHistoryEntity;
import com.velralio.taoflight.entity.response.RedPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flight search page against the stand-in server, and the red-packet list it opens. */
@RunWith(RobolectricTestRunner.class)
public class FlightsSearchTest {

    private StandInServer server;
    /**
     * Set only by open, so tearDown skips the lifecycle when a test never opened the page.
     */
    private ActivityController<FlightsSearchActivity> controller;
    private FlightsSearchActivity page;
    /**
     * Default time zone from before the test, put back in tearDown so other test classes see no
     * change.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // The page and the Calendar values built in the tests use the same zone, so "today plus
        // three days" names the same day on both sides.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = FlightTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying in that order walks the page through its normal
            // lifecycle before the server stops.
            controller.pause().stop().destroy();
        }
        server.stop();
        TimeZone.setDefault(zone);
    }

    private void open() {
        // Opens the page with an explicit intent and no extras, so it starts from its defaults.
        controller = FlightTestSupport.open(FlightsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightsSearchActivity.class));
        page = controller.get();
    }

    private String text(int id) {
        // Fails with ClassCastException if the id does not belong to a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * Takes the last showing dialog as the one the previous click opened; with none showing, get
     * throws IndexOutOfBoundsException.
     */
    private Dialog latestDialog() {
        List<Dialog> dialogs = ScreenShots.shownDialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given one; buttons
     * count too, since they are TextViews. It returns null when nothing matches, and the caller's
     * performClick then throws.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Calendar.MONTH counts from 0, hence the plus one; March 5 (MONTH 2, day 5) gives "3月5日".
     */
    private static String monthDay(Calendar c) {
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    @Test
    public void pageIsFilledFromTheServer() {
        open();
        assertEquals(View.VISIBLE, visibility(R.id.real_ads));
        assertEquals(View.GONE, visibility(R.id.default_ads));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.dot_position)).getChildCount());
        assertEquals("春运期间航班较多，请提前2小时到达机场办理乘机手续", text(R.id.tv_flight_tips));
        assertEquals("本页面机票由合作代理商提供，价格以出票为准", text(R.id.disclaimer_intro));
        ViewGroup bottom = (ViewGroup) page.findViewById(R.id.flight_search_bottom_button);
        assertEquals(3, bottom.getChildCount());
        assertEquals("航班动态", ((TextView) bottom.getChildAt(1).findViewById(R.id.bottom_button_text)).getText());
        // logged out: the banner goes by device id, no red packets are asked for
        assertEquals("TJPBannerAdr", server.last("flight/getBanner").json().getString("signKey"));
        // last returns null for a path never requested, so these nulls show that the calls were
        // skipped.
        assertNull(server.last("flight/getFlightRedPacketList"));
        // without a loaded config the weather stays off
        assertNull(server.last("flight/getForecastList"));
        assertEquals(View.GONE, visibility(R.id.welcome_tips));
        // default route and dates: today + 3, domestic one-way
        assertEquals("北京", text(R.id.flightssearch_leavecity));
        assertEquals("上海", text(R.id.flightssearch_arrivecity));
        // Today plus three days in the Shanghai zone, the page's default departure date.
        Calendar leave = Calendar.getInstance();
        leave.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(monthDay(leave), text(R.id.flightsearch_leave_date));
        // A hidden return-date trigger marks the one-way form.
        assertEquals(View.GONE, visibility(R.id.flightssearch_arrivedate_trigger));
    }

    @Test
    public void tabsChangeTheForm() {
        open();
        // performClick does not run posted work, so the looper runs before the checks.
        page.findViewById(R.id.rb_search_tab_round).performClick();
        ScreenShots.runFor(500);
        assertEquals(View.VISIBLE, visibility(R.id.flightssearch_arrivedate_trigger));
        // The interval counts both end days (a six-day gap reads 7天 below), so 4天 means the
        // default return is three days after departure.
        assertEquals("4天", text(R.id.tv_interval_days));
        assertEquals(View.VISIBLE, visibility(R.id.rl_child_baby_select));

        page.findViewById(R.id.rb_search_tab_global).performClick();
        ScreenShots.runFor(500);
        assertEquals(View.VISIBLE, visibility(R.id.ll_space_select_wrapper));
        assertEquals(View.VISIBLE, visibility(R.id.select_peopple_num));
        assertEquals(View.GONE, visibility(R.id.rl_child_baby_select));
        // The global tab brings its own default arrival city.
        assertEquals("洛杉矶", text(R.id.flightssearch_arrivecity));
        // global one-way is marked by an empty return date
        assertEquals("", text(R.id.flightsearch_arrive_date));
        assertEquals("经济舱", text(R.id.space_select_text));
    }

    @Test
    public void pickerResultsComeBackThroughOnActivityResult() {
        open();
        Intent city = new Intent().putExtra("city_name", "上海").putExtra("city_three_letter", "SHA");
        // Calls onActivityResult directly instead of running the city picker, with the extras
        // under the keys the page reads.
        page.onActivityResult(FlightsSearchActivity.ACTIVITY_SELECT_DEPARTCITY, Activity.RESULT_OK, city);
        // With this city_demostic_global value the city counts as international, as the tab switch
        // below shows.
        Intent arrive = new Intent().putExtra("city_name", "东京").putExtra("short_name", "东京")
                .putExtra("city_three_letter", "TYO").putExtra("city_demostic_global", 3);
        page.onActivityResult(FlightsSearchActivity.ACTIVITY_SELECT_ARRIVECITY, Activity.RESULT_OK, arrive);
        ScreenShots.runFor(500);
        // an international end switches to the global tab, keeping the picked route
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.rb_search_tab_global)).isChecked());
        assertEquals("上海", text(R.id.flightssearch_leavecity));
        assertEquals("东京", text(R.id.flightssearch_arrivecity));

        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_MONTH, 20);
        // 3001 is the request code the page takes as a departure-date result; the Calendar travels
        // as a Serializable extra.
        page.onActivityResult(3001, Activity.RESULT_OK, new Intent().putExtra("pickedDate", picked));
        assertEquals(monthDay(picked), text(R.id.flightsearch_leave_date));
        Calendar back = (Calendar) picked.clone();
        back.add(Calendar.DAY_OF_MONTH, 6);
        // 3002 carries both dates, so the departure is sent again along with the return.
        page.onActivityResult(3002, Activity.RESULT_OK, new Intent().putExtra("pickedDate", picked).putExtra("backDate", back));
        assertEquals(monthDay(back), text(R.id.flightsearch_arrive_date));
        // The return is six days after departure and the label reads 7天, so both end days are
        // counted.
        assertEquals("7天", text(R.id.tv_interval_days));
        // a cancelled picker changes nothing
        page.onActivityResult(3001, Activity.RESULT_CANCELED, null);
        assertEquals(monthDay(picked), text(R.id.flightsearch_leave_date));
    }

    @Test
    public void aDomesticHistoryRouteAfterAnInternationalDepartureOpensTheDomesticTab() {
        open();
        Intent city = new Intent().putExtra("city_name", "东京").putExtra("short_name", "东京")
                .putExtra("city_three_letter", "TYO").putExtra("city_demostic_global", 3);
        // Sets an international departure first, the state the history route has to override.
        page.onActivityResult(FlightsSearchActivity.ACTIVITY_SELECT_DEPARTCITY, Activity.RESULT_OK, city);
        ScreenShots.runFor(500);
        FlightListHistoryEntity route = new FlightListHistoryEntity();
        route.startStationName = "北京";
        route.startStationThreeLatter = "BJS";
        route.arriveStationName = "上海";
        route.arriveStationThreeLatter = "SHA";
        // The route arrives as a local broadcast with action flightListHistory and the entity
        // under historyEntity; with both ends domestic, the page goes back to the one-way domestic
        // tab.
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("flightListHistory").putExtra("historyEntity", route));
        ScreenShots.runFor(500);
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.rb_search_tab_single)).isChecked());
        assertEquals("北京", text(R.id.flightssearch_leavecity));
        assertEquals("上海", text(R.id.flightssearch_arrivecity));
    }

    @Test
    public void cabinAndPassengerDialogsSetTheChoice() {
        open();
        page.findViewById(R.id.rb_search_tab_global).performClick();
        ScreenShots.runFor(500);
        // The cabin choice is shown only on the global tab, which is why that tab is opened first.
        page.findViewById(R.id.space_select_wrapper).performClick();
        Dialog cabins = latestDialog();
        assertTrue(cabins instanceof SpaceSelectDialog);
        // Clicks the option by its text; the confirm then applies it and closes the dialog.
        withText(cabins.getWindow().getDecorView(), "头等舱").performClick();
        cabins.findViewById(R.id.top_bar_confirm).performClick();
        assertFalse(cabins.isShowing());
        assertEquals("头等舱", text(R.id.space_select_text));

        page.findViewById(R.id.select_peopple_num).performClick();
        Dialog people = latestDialog();
        assertTrue(people instanceof PeopleSelectedDialog);
        View childAdd = people.findViewById(R.id.global_hotel_restruct_select_person_children_add);
        childAdd.performClick();
        // With one adult, two additions reach the child limit, so the add button turns disabled.
        childAdd.performClick();
        // one adult takes at most two children
        assertFalse(childAdd.isEnabled());
        people.findViewById(R.id.global_hotel_restruct_select_person_adult_add).performClick();
        // A second adult raises the limit and enables the button again; the confirm then gives 2
        // adults and 2 children.
        assertTrue(childAdd.isEnabled());
        people.findViewById(R.id.top_bar_confirm).performClick();
        assertEquals("2", text(R.id.flight_adult_num));
        assertEquals("2", text(R.id.flight_children_num));
    }

    @Test
    public void searchKeepsHistoryAndClearAllEmptiesIt() {
        open();
        HorizontalTabView history = (HorizontalTabView) page.findViewById(R.id.history_stations_tabview);
        assertEquals(View.GONE, history.getVisibility());
        // The submit adds the route as a history tab next to a clear-history tab, and saves the
        // list in the default preferences under search_station_json.
        page.findViewById(R.id.flightsearch_submit).performClick();
        ScreenShots.runFor(200);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The tab row is the first child of the HorizontalTabView.
        ViewGroup tabs = (ViewGroup) history.getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("北京", ((TextView) tabs.getChildAt(0).findViewById(R.id.history_start_station)).getText());
        assertEquals("清除历史", ((TextView) tabs.getChildAt(1).findViewById(R.id.history_start_station)).getText());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(page).getString("search_station_json", null));

        // Clicking the clear-history tab hides the view and removes the saved key, so getString
        // falls back to null.
        tabs.getChildAt(1).performClick();
        ScreenShots.runFor(200);
        assertEquals(View.GONE, history.getVisibility());
        assertNull(PreferenceManager.getDefaultSharedPreferences(page).getString("search_station_json", null));
    }

    @Test
    public void searchHandsTheListPageTheExtrasItBuilds() throws Exception {
        // The plugin is installed before the page opens, so the submit can start the list page;
        // Robolectric records the start instead of running it.
        FlightTestSupport.installFlightPlugin(RuntimeEnvironment.getApplication());
        open();
        page.findViewById(R.id.rb_search_tab_round).performClick();
        ScreenShots.runFor(500);
        ((android.widget.CheckBox) page.findViewById(R.id.cb_child)).setChecked(true);
        ((android.widget.CheckBox) page.findViewById(R.id.cb_baby)).setChecked(true);
        page.findViewById(R.id.flightsearch_submit).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call gets the global
        // search.
        Intent list = shadowOf(page).getNextStartedActivity();
        JSONObject req = JSON.parseObject(list.getStringExtra("getflightlist4ctripreqparams"));
        Calendar leave = Calendar.getInstance();
        leave.add(Calendar.DAY_OF_MONTH, 3);
        String leaveText = new java.text.SimpleDateFormat("yyyy-MM-dd").format(leave.getTime());
        assertEquals("BJS", req.getString("departCode"));
        assertEquals("SHA", req.getString("arriveCityCode"));
        assertEquals(leaveText, req.getString("departDate"));
        assertEquals(1, req.getIntValue("searchType"));
        // With both the child and the baby box checked, isBaby is "3".
        assertEquals("3", req.getString("isBaby"));
        // Y is the cabin code sent for the default class on this search.
        assertEquals("Y", req.getString("classTypes"));
        assertEquals("北京", JSON.parseObject(list.getStringExtra("flightPlaceOrderInfo")).getString("s_departCity"));
        assertTrue(list.getBooleanExtra("isRound", false));
        assertEquals(leaveText, list.getStringExtra("leave_date"));
        // The date pickers get a 180-day range, and the round trip adds a parameter for the
        // arrival picker.
        assertEquals(180, JSON.parseObject(list.getStringExtra("departFlightDatePickerParam")).getIntValue("dateRange"));
        assertNotNull(list.getStringExtra("arriveFlightDatePickerParam"));
        // the baby flag is kept in the common config and saved
        assertEquals("3", com.velralio.taoflight.manager.CommonConfigManager.getInstance(page).getCommonConfig().isBaby);

        // international: the global list gets the cabin code and the travellers
        page.findViewById(R.id.rb_search_tab_global).performClick();
        ScreenShots.runFor(500);
        page.findViewById(R.id.space_select_wrapper).performClick();
        Dialog cabins = latestDialog();
        // Picking this cabin gives code C in the order info and, separately, classType "1" as an
        // extra.
        withText(cabins.getWindow().getDecorView(), "公务舱").performClick();
        cabins.findViewById(R.id.top_bar_confirm).performClick();
        page.findViewById(R.id.flightsearch_submit).performClick();
        Intent global = shadowOf(page).getNextStartedActivity();
        JSONObject order = JSON.parseObject(global.getStringExtra("flightGlobalOrderInfo"));
        assertEquals("LAX", order.getString("arriveCityCode"));
        assertEquals(0, order.getIntValue("searchType"));
        assertEquals("C", order.getString("classTypes"));
        // A global one-way search sends an empty returnDate, matching the empty return label, and
        // searchType 0.
        assertEquals("", order.getString("returnDate"));
        assertEquals("ADT", order.getJSONArray("travelersInfo").getJSONObject(0).getString("TravelerEligibilityCode"));
        // The default single adult gives one traveller entry with code ADT.
        assertEquals(1, order.getJSONArray("travelersInfo").size());
        assertEquals("1", global.getStringExtra("classType"));
    }

    @Test
    public void sameCitiesAreRefusedBeforeSearching() {
        open();
        Intent same = new Intent().putExtra("city_name", "北京").putExtra("city_three_letter", "BJS");
        // Sets the arrival to the departure city through the same result path the picker uses.
        page.onActivityResult(FlightsSearchActivity.ACTIVITY_SELECT_ARRIVECITY, Activity.RESULT_OK, same);
        page.findViewById(R.id.flightsearch_submit).performClick();
        // The toast shows the search was refused, and the hidden history shows that no route was
        // recorded.
        assertEquals("出发城市和到达城市不能相同", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.history_stations_tabview));
    }

    @Test
    public void redPacketsOfTheLoggedInUserOpenTheirList() {
        // Login comes before open, since the logged-out page asks for no red packets.
        FlightTestSupport.login();
        open();
        // The request carries the card number as a string.
        assertEquals(String.valueOf(FlightTestSupport.CARD_NO), server.last("flight/getFlightRedPacketList").json().getString("cardNo"));
        // the unavailable packet is left out
        assertEquals("您有2个机票红包，最高可抵100元!", text(R.id.welcome_tips));

        page.findViewById(R.id.welcome_tips).performClick();
        // Clicking the tips starts FlightRedPackageActivity with the packets as a Serializable
        // ArrayList.
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(FlightRedPackageActivity.class.getName(), list.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<RedPacket> sent = (ArrayList<RedPacket>) list.getSerializableExtra("redPackets");
        assertEquals(2, sent.size());

        // The list page sorts the packets, larger amount first
        ActivityController<FlightRedPackageActivity> listPage = FlightTestSupport.open(FlightRedPackageActivity.class, list);
        ListView rows = (ListView) listPage.get().findViewById(R.id.flights_couponlist_result);
        assertEquals(2, rows.getAdapter().getCount());
        // RP002 comes first because it has the larger amount.
        assertEquals("RP002", ((RedPacket) rows.getAdapter().getItem(0)).redPacketId);
        assertEquals("机票红包", ((TextView) listPage.get().findViewById(R.id.common_head_title)).getText());
        // A null convertView makes the adapter build a fresh row to check.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("有效期至2027-03-31", ((TextView) first.findViewById(R.id.deadline_description)).getText());
        assertEquals(View.GONE, first.findViewById(R.id.expire_tip).getVisibility());
        listPage.pause().stop().destroy();
    }

    @Test
    public void logoutBroadcastLogsOutAndLeaves() {
        FlightTestSupport.login();
        open();
        // The phone is saved before the broadcast, so its reset to an empty string can be seen.
        PreferenceManager.getDefaultSharedPreferences(page).edit().putString("login.reset.pwd.phone", "13800000001").apply();
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("com.tao.flight.broadcast.action.logout"));
        ScreenShots.runFor(1000);
        // The logout sends ticketType -1 to logoutTicket.
        assertEquals(-1, server.last("flight/logoutTicket").json().getIntValue("ticketType"));
        assertFalse(User.getInstance().isLogin());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(page).getString("login.reset.pwd.phone", null));
        // After logging out, the page finishes itself.
        assertTrue(page.isFinishing());
    }
}
