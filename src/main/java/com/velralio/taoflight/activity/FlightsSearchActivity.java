/*
 * Drives the flight search home screen. It restores or derives a departure and arrival city pair
 * plus leave and return dates, and lets the user switch between the domestic one-way, domestic
 * round-trip and global tabs. It then launches the domestic or global flight list with the chosen
 * parameters. The current route lives in mCurrentSearchedStation and is saved to
 * FlightSearchManager before renderCityView re-checks the matching tab and changeLayout reshapes
 * the form. Dates are kept in leaveDate and arrivalDate, written to preferences in onStop and read
 * back by compareDateWithLocal. onCreate also fires several HTTP requests whose replies onTaskPost
 * dispatches by API key to fill banners, tips, weather, red packets and the bottom bar.
 */
package com.velralio.taoflight.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.taoflight.R;
import com.velralio.android.widget.LevitatedSphereImageView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.base.activity.BaseVolleyActivity;
import com.velralio.taoflight.base.adapter.BaseTabAdapter;
import com.velralio.taoflight.base.receiver.BaseBroadcastReceiver;
import com.velralio.taoflight.base.request.BaseFlightRequest;
import com.velralio.taoflight.base.widget.HomePageAdsView;
import com.velralio.taoflight.base.widget.HorizontalTabView;
import com.velralio.taoflight.constants.MyElongAPI;
import com.velralio.taoflight.countly.EventReportTools;
import com.velralio.taoflight.dialog.GuideImageDialog;
import com.velralio.taoflight.dialog.GuideTextDialog;
import com.velralio.taoflight.dialog.PeopleSelectedDialog;
import com.velralio.taoflight.dialog.SpaceSelectDialog;
import com.velralio.taoflight.entity.CityInfo;
import com.velralio.taoflight.entity.CtripIFlightPersonNum;
import com.velralio.taoflight.entity.FlightDatePickerParam;
import com.velralio.taoflight.entity.FlightGlobalOrderInfo;
import com.velralio.taoflight.entity.FlightListHistoryEntity;
import com.velralio.taoflight.entity.FlightPlaceOrderInfo;
import com.velralio.taoflight.entity.Info;
import com.velralio.taoflight.entity.SearchedStation;
import com.velralio.taoflight.entity.global.request.TravelersInfo;
import com.velralio.taoflight.entity.request.BannerReq;
import com.velralio.taoflight.entity.request.CheckNewUserReq;
import com.velralio.taoflight.entity.request.ForecastListReq;
import com.velralio.taoflight.entity.request.GetFlightList4CtripReq;
import com.velralio.taoflight.entity.request.GetRedPacketReq;
import com.velralio.taoflight.entity.request.LogoutRequest;
import com.velralio.taoflight.entity.request.TipsReq;
import com.velralio.taoflight.entity.response.BannerResp;
import com.velralio.taoflight.entity.response.BottomButtonResp;
import com.velralio.taoflight.entity.response.CheckNewUserResp;
import com.velralio.taoflight.entity.response.CommonConfig;
import com.velralio.taoflight.entity.response.ForecastListResp;
import com.velralio.taoflight.entity.response.FunctionGuide;
import com.velralio.taoflight.entity.response.RedPacket;
import com.velralio.taoflight.entity.response.TipsResp;
import com.velralio.taoflight.manager.CommonConfigManager;
import com.velralio.taoflight.manager.FlightSearchManager;
import com.velralio.taoflight.manager.ForecastManager;
import com.velralio.taoflight.manager.H5Manager;
import com.velralio.taoflight.manager.RedPacketManager;
import com.velralio.taoflight.utils.CalendarUtils;
import com.velralio.taoflight.utils.DateTimeUtils;
import com.velralio.taoflight.utils.DialogUtils;
import com.velralio.taoflight.utils.FlightCityUtils;
import com.velralio.taoflight.utils.IntentUtils;
import com.velralio.taoflight.utils.PreferencesUtil;
import com.velralio.taoflight.utils.ToastUtils;
import com.velralio.taoflight.utils.Utils;
import com.velralio.taoflight.widget.FlightBottomNavigationView;
import com.velralio.taoflight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements HorizontalTabView.OnItemTabClickListener for the search-history strip and
 * RadioGroup.OnCheckedChangeListener for the one-way, round-trip and global tabs; view clicks
 * arrive through onClick, registered from OnClickArr.
 */
public class FlightsSearchActivity extends BaseVolleyActivity implements HorizontalTabView.OnItemTabClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Date-picker request codes. gotoSelectLeaveDate uses 3002 when isRoundWay() is true, so its
     * reply also carries a "backDate", and 3001 otherwise; gotoSelectBackDate always uses 3003.
     */
    private static final int REQUEST_CODE_MIXWAY_DATE = 3001;
    private static final int REQUEST_CODE_ROUNDWAY_FROM_DATE = 3002;
    private static final int REQUEST_CODE_ROUNDWAY_TO_DATE = 3003;
    /**
     * Login result codes, handled in onActivityResult only when the login screen returns
     * RESULT_OK.
     */
    private static final int ACTIVITY_LOGIN = 4;
    private static final int ACTIVITY_LOGIN_FLIGHT_NEW = 5;
    /**
     * These two values serve both as the "leave_arrive_type" extra sent to the city picker and as
     * its request codes, so onActivityResult can tell which end of the route was picked.
     */
    public static final int ACTIVITY_SELECT_DEPARTCITY = 0;
    public static final int ACTIVITY_SELECT_ARRIVECITY = 1;
    /**
     * Height-to-width ratio of the submit button: a button width of 1000 px gives a height of
     * (int)(1000 * 0.176) = 176 px.
     */
    private static final double VIEW_SCALE = 0.176;
    /**
     * Leave and return dates, normally truncated to midnight by getCalendarInstance so day
     * comparisons are exact; setLeaveDate and setArrivalDate store the passed object itself, so
     * callers clone before mutating a copy.
     */
    private Calendar leaveDate;
    private Calendar arrivalDate;
    /**
     * Cabin code sent to the global list; changeLayout and onValueSelected derive it from the
     * selected seat index ("Y", "C", "F" globally, "Y" or "F,C" domestically).
     */
    private String m_seatType = "Y";
    /**
     * The route being edited; most handlers change it, save it through FlightSearchManager and
     * then call renderCityView.
     */
    private SearchedStation mCurrentSearchedStation;

    CheckBox cb_baby;
    CheckBox cb_child;
    RelativeLayout rl_child_baby_select;
    TextView disclaimer_intro;
    TextView tv_flightsearch_submit;
    View flightsearch_submit;
    TextView tv_flight_tips;
    ImageView iv_flight_tips;
    ImageView iv_flight_tips_icon;
    TextView tv_leave_city_forecast;
    RelativeLayout rl_citys_forecast;
    ImageView iv_qiehuanchengshi_bg;
    RadioButton rb_search_tab_global;
    RadioButton rb_search_tab_round;
    RadioButton rb_search_tab_single;
    RadioGroup rg_search_tab;
    RelativeLayout flightssearch_arrivedate_trigger;
    TextView tv_interval_days;
    LinearLayout ll_space_select_wrapper;
    RelativeLayout rl_space_select_wrapper;
    LinearLayout ll_city_select_views;
    TextView welcomeTip;
    LinearLayout ll_search_tips;
    /**
     * Past searches shown in the history strip; whenever it is non-empty, its last element is a
     * synthetic SEARCH_TYPE_CLEAR entry that clears the history when tapped.
     */
    private ArrayList<SearchedStation> historySearchedStations;
    HorizontalTabView history_stations_tabview;
    /**
     * Adapter for the history strip, reading straight from historySearchedStations, so that list
     * must be filled before the strip lays out its tabs.
     */
    private BaseTabAdapter mAdapter = new BaseTabAdapter() {

        @Override
        public int getCount() {
            return historySearchedStations.size();
        }

        @Override
        public Object getItem(int position) {
            return historySearchedStations.get(position);
        }

        @Override
        public View getView(ViewGroup parentView, int position) {

            // Inflated without attaching, so HorizontalTabView decides where the tab goes.
            View vHistoryTab = LayoutInflater.from(FlightsSearchActivity.this).inflate(
                    R.layout.search_history_item_layout, parentView, false);

            TextView tvStart = (TextView) vHistoryTab.findViewById(R.id.history_start_station);
            TextView tvArrive = (TextView) vHistoryTab.findViewById(R.id.history_arrive_station);
            ImageView ivIcon = (ImageView) vHistoryTab.findViewById(R.id.center_icon);

            SearchedStation searchedStation = (SearchedStation) getItem(position);
            if (null != searchedStation) {
                // Normal entries show start and arrival short names with an icon chosen by search
                // type; the clear-all entry shows only its text and hides the arrival label and
                // icon.
                if (searchedStation.getSearchType() != SearchedStation.SEARCH_TYPE_CLEAR) {
                    tvStart.setText(getStartStationName(searchedStation));
                    tvArrive.setText(getArriveStationName(searchedStation));
                    ivIcon.setImageResource(searchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE ? R.drawable.arrow_single
                            : R.drawable.arrow_return);
                } else {
                    tvStart.setText(searchedStation.getShowText());
                    tvArrive.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.GONE);
                }
            }

            return vHistoryTab;
        }
    };
    private CtripIFlightPersonNum personType;
    HomePageAdsView mAdsView;

    LinearLayout select_peopple_num;
    View right_arrow_icon;
    private String[] mSeatTypesDomestic;
    private String[] mSeatTypesGlobal;

    TextView tv_child_baby_tip;
    TextView space_select_text;

    ImageView search_select_cursor_img;
    TextView flightsearch_leave_date;
    TextView flightsearch_arrive_date;
    TextView flightsearch_arrive_dayofweek;
    TextView flightsearch_leave_dayofweek;
    TextView flight_children_num;
    TextView flight_adult_num;
    ImageView iv_global_round_close;
    TextView space_select_text_copy;
    TextView flightssearch_leavecity;
    TextView flightssearch_leavecity_copy;
    TextView flightssearch_arrivecity;
    TextView flightssearch_arrivecity_copy;

    /**
     * Id of the checked search tab, saved in onSaveInstanceState and restored in onCreate so the
     * cursor can be placed on the right tab after recreation.
     */
    private int selectID = R.id.rb_search_tab_single;
    /**
     * Set just before a programmatic tab change so setCityNameAnim slides the city names;
     * onCheckedChanged, changeLayout and the slide-out animation end all reset it to false.
     */
    private boolean mIsHistoryTabClick;
    private boolean mIsSelectChild = false;
    private boolean mIsSelectBaby = false;
    /**
     * On the global tab, true means one-way; tabGlobalChecked passes its negation to changeLayout
     * as the round-trip flag.
     */
    private boolean mIsGlobalSingle;
    /**
     * Ids that get this activity as click listener in initContentView; ids missing from the layout
     * are skipped by the null check there.
     */
    private int[] OnClickArr = {R.id.flightssearch_leavecity_trigger,
            R.id.flightssearch_arrivecity_trigger, R.id.filght_search_city_switch,
            R.id.flightssearch_arrivedate_trigger,
            R.id.flightssearch_leavedate_trigger, R.id.space_select_wrapper,
            R.id.select_peopple_num, R.id.flightsearch_submit, R.id.welcome_tips, R.id.tv_child_baby_tip};
    /**
     * Filled from the red-packet response, filtered by RedPacketManager, and passed to the coupon
     * list when the welcome tip is tapped.
     */
    private ArrayList<RedPacket> redPackets = new ArrayList<>();
    /**
     * Indices into mSeatTypesGlobal and mSeatTypesDomestic for the current cabin choice; both
     * start at 0, the first entry of each array.
     */
    private int mSelectedIndexGlobal;
    private int mSelectedIndexDomestic;
    private BroadcastReceiver broadcastReceiver;

    private LevitatedSphereImageView mLevitatedSphere;


    /**
     * Binds every view, sizes the submit button from the screen width, sets up the history strip,
     * then sends a page-open event and shows any function guide. Permission requests are delayed
     * by 400 ms.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.flights_search);
        tv_child_baby_tip = (TextView) findViewById(R.id.tv_child_baby_tip);
        cb_baby = (CheckBox) findViewById(R.id.cb_baby);
        cb_child = (CheckBox) findViewById(R.id.cb_child);
        rl_child_baby_select = (RelativeLayout) findViewById(R.id.rl_child_baby_select);
        search_select_cursor_img = (ImageView) findViewById(R.id.search_select_cursor_img);
        disclaimer_intro = (TextView) findViewById(R.id.disclaimer_intro);
        tv_flightsearch_submit = (TextView) findViewById(R.id.tv_flightsearch_submit);
        flightsearch_submit = findViewById(R.id.flightsearch_submit);
        iv_flight_tips = (ImageView) findViewById(R.id.iv_flight_tips);
        iv_flight_tips_icon = (ImageView) findViewById(R.id.iv_flight_tips_icon);
        tv_leave_city_forecast = (TextView) findViewById(R.id.tv_leave_city_forecast);
        rl_citys_forecast = (RelativeLayout) findViewById(R.id.rl_citys_forecast);
        iv_qiehuanchengshi_bg = (ImageView) findViewById(R.id.iv_qiehuanchengshi_bg);
        rb_search_tab_global = (RadioButton) findViewById(R.id.rb_search_tab_global);
        rb_search_tab_round = (RadioButton) findViewById(R.id.rb_search_tab_round);
        rb_search_tab_single = (RadioButton) findViewById(R.id.rb_search_tab_single);
        rg_search_tab = (RadioGroup) findViewById(R.id.rg_search_tab);
        flightssearch_arrivedate_trigger = (RelativeLayout) findViewById(R.id.flightssearch_arrivedate_trigger);
        tv_interval_days = (TextView) findViewById(R.id.tv_interval_days);

        flightssearch_arrivecity_copy = (TextView) findViewById(R.id.flightssearch_arrivecity_copy);
        flightssearch_leavecity_copy = (TextView) findViewById(R.id.flightssearch_leavecity_copy);
        tv_flight_tips = (TextView) findViewById(R.id.tv_flight_tips);
        ll_space_select_wrapper = (LinearLayout) findViewById(R.id.ll_space_select_wrapper);
        rl_space_select_wrapper = (RelativeLayout) findViewById(R.id.space_select_wrapper);
        ll_city_select_views = (LinearLayout) findViewById(R.id.ll_city_select_views);
        ll_search_tips = (LinearLayout) findViewById(R.id.ll_search_tips);
        welcomeTip = (TextView) findViewById(R.id.welcome_tips);

        history_stations_tabview = (HorizontalTabView) findViewById(R.id.history_stations_tabview);
        flight_children_num = (TextView) findViewById(R.id.flight_children_num);
        flight_adult_num = (TextView) findViewById(R.id.flight_adult_num);
        iv_global_round_close = (ImageView) findViewById(R.id.iv_global_round_close);
        flightsearch_arrive_dayofweek = (TextView) findViewById(R.id.flightsearch_arrive_dayofweek);
        flightsearch_arrive_date = (TextView) findViewById(R.id.flightsearch_arrive_date);
        flightsearch_leave_dayofweek = (TextView) findViewById(R.id.flightsearch_leave_dayofweek);
        flightsearch_leave_date = (TextView) findViewById(R.id.flightsearch_leave_date);
        mAdsView = (HomePageAdsView) findViewById(R.id.ads_view);

        select_peopple_num = (LinearLayout) findViewById(R.id.select_peopple_num);
        right_arrow_icon = findViewById(R.id.right_arrow_icon);
        space_select_text_copy = (TextView) findViewById(R.id.space_select_text_copy);
        space_select_text = (TextView) findViewById(R.id.space_select_text);

        flightssearch_arrivecity = (TextView) findViewById(R.id.flightssearch_arrivecity);
        flightssearch_leavecity = (TextView) findViewById(R.id.flightssearch_leavecity);

        // One shared listener handles all these views; onClick switches on the view id.
        for (int i : OnClickArr) {
            View v = findViewById(i);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        // Applies fake bold to the paint of the submit label instead of switching to a bold
        // typeface.
        TextPaint tp = tv_flightsearch_submit.getPaint();
        tp.setFakeBoldText(true);
        // Button width is the screen width minus a margin dimension, and the height follows
        // VIEW_SCALE, so the button keeps the same proportions on every screen width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flightsearch_submit.getLayoutParams();
        int width = Utils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.flight_search_submit_btn_offset);
        layoutParams.height = (int) (width * VIEW_SCALE);
        // Shows the first domestic cabin name until changeLayout sets the text from the selected
        // index.
        space_select_text.setText(getResources().getStringArray(R.array.seat_types_domestic)[0]);

        history_stations_tabview.setAdapter(mAdapter);
        history_stations_tabview.setOnItemTabClickListener(this);
        if (null != historySearchedStations && !historySearchedStations.isEmpty()) {
            history_stations_tabview.setVisibility(View.VISIBLE);
        } else {
            history_stations_tabview.setVisibility(View.GONE);
        }
        // The global tab starts in one-way mode until a round-trip date or a restored station says
        // otherwise.
        mIsGlobalSingle = true;
        // userStatus selects between the new-user and old-user page-open event names; it holds
        // whatever the config had, because the check-new-user request is only sent from
        // updateFunctionGuide just after this.
        if (User.getInstance().isLogin()) {
            CommonConfig config = CommonConfigManager.getInstance(this).getCommonConfig();
            EventReportTools.sendPageOpenEvent(config.userStatus == 1 ? "FlightFirstPageNew"
                    : "FlightFirstPageOld");
        }
        updateFunctionGuide();

        // Requests location and storage permissions 400 ms after setup; the results arrive in
        // onPermissionsGranted and onPermissionsDenied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationPermissions();
                requestFilePermissions();
            }
        }, 400);
    }

    /**
     * Loads past searches and both seat-type arrays; changeLayout and onValueSelected index into
     * these arrays with mSelectedIndexGlobal and mSelectedIndexDomestic.
     */
    @Override
    protected void initialData() {
        historySearchedStations = FlightSearchManager.getInstance(this)
                .getHistorySearchedStation();

        // Appends the clear-all entry only when there is real history, so an empty history stays
        // empty and the strip is hidden.
        if (!historySearchedStations.isEmpty()) {
            SearchedStation clearAll = new SearchedStation();
            clearAll.setSearchType(SearchedStation.SEARCH_TYPE_CLEAR);
            clearAll.setShowText(getString(R.string.history_clear_all));
            historySearchedStations.add(clearAll);
        }
        mSeatTypesGlobal = getResources().getStringArray(R.array.seat_types_global);
        mSeatTypesDomestic = getResources().getStringArray(R.array.seat_types_domestic);
    }

    /**
     * Request code 1 is the one whose denial leads to the location settings prompt. Granting it
     * re-runs initDateAndCitys and renderCityView so a newly available located city can fill an
     * empty history.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsGranted: "
                + requestCode + ": " + perms.toString());
        switch (requestCode) {
            case 1:
                initDateAndCitys();
                renderCityView();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsDenied: "
                + requestCode + ": " + perms.toString());
        // Code 1 leads to the location settings prompt and code 2 to the storage one, each with
        // its own explanation string.
        switch (requestCode) {
            case 1:
                goToSettingPermissions(getString(R.string.location_pem_desc), LOCATION_PEM_PARAMS);
                break;
            case 2:
                goToSettingPermissions(getString(R.string.file_pem_desc), STORAGE_PEM_PARAMS);
                break;
        }
    }


    /**
     * Copies the holiday names JSON from a raw resource into a file in the cache directory once;
     * later calls find the cached text and do nothing. An empty parse result is not written, so
     * the copy is retried next time.
     */
    private void getHolidayAndNames() {
        String path = getApplicationContext().getCacheDir() + "//" + "holidaydatenames";
        String holidays = Utils.restoreStringData(path);
        if (TextUtils.isEmpty(holidays)) {
            String result = DateTimeUtils.getHolidayAndNamesJson(this,
                    R.raw.datepicker_holidaynames);
            if (!TextUtils.isEmpty(result)) {
                Utils.saveStringData(path, result);
            }
        }
    }

    /**
     * Chooses the route and dates for the screen. Without intent extras, it takes the latest saved
     * station and the stored or default dates. With extras, it builds a station from the four
     * station extras when all are non-empty and uses a "leaveDate" extra when present. Either way
     * the result is forced to one-way and saved back.
     */
    private void initDateAndCitys() {
        if (null == getIntent() || null == getIntent().getExtras()) {
            mCurrentSearchedStation = FlightSearchManager.getInstance(this)
                    .getLatestHistorySearchedStation(0);
            mCurrentSearchedStation.setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            compareDateWithLocal();

            // The located city is used only when there is no search history, so an existing
            // history always takes precedence over GPS.
            if (null == historySearchedStations || historySearchedStations.isEmpty()) {
                setLocationCity(mCurrentSearchedStation);
            }
            FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(
                    mCurrentSearchedStation);
        } else {
            // Only the full start name is passed in, so the short start name copies it; the
            // arrival short name is left unset and getArriveStationName falls back to the full
            // name.
            String startStation = getIntent().getStringExtra("startStation");
            String startStationShortName = startStation;
            String arrivedStation = getIntent().getStringExtra("arrivedStation");
            String startStationCode = getIntent().getStringExtra("startStationCode");
            String arrivedStationCode = getIntent().getStringExtra("arrivedStationCode");

            String leaveDate = getIntent().getStringExtra("leaveDate");
            SearchedStation searchedStation;
            if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(startStationCode)
                    && !TextUtils.isEmpty(arrivedStation) && !TextUtils.isEmpty(arrivedStationCode)) {
                searchedStation = new SearchedStation();
                // A station built from extras is marked with market type 2 on both sides, the same
                // value the history broadcast uses, so isGlobalCity judges it only by the city
                // names.
                searchedStation.setFlight_Demostic_Global_Type_dep(2);
                searchedStation.setFlight_Demostic_Global_Type_arr(2);
                searchedStation.setStationType(SearchedStation.STATION_TYPE_HOME);
                searchedStation.setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
                searchedStation.setStartStation(startStation);
                searchedStation.setStartStationShortName(startStationShortName);
                searchedStation.setStartStationCode(startStationCode);
                searchedStation.setArrivedStation(arrivedStation);
                searchedStation.setArrivedStationCode(arrivedStationCode);
            } else {
                searchedStation = FlightSearchManager.getInstance(this)
                        .getLatestHistorySearchedStation(0);
                if (null == historySearchedStations || historySearchedStations.isEmpty()) {
                    setLocationCity(searchedStation);
                }
            }

            // A "leaveDate" extra must match yyyy-MM-dd; the return date is set three days later,
            // so day 10 gives day 13. Without the extra, the stored or default dates apply.
            if (!TextUtils.isEmpty(leaveDate)) {
                Calendar result = DateTimeUtils
                        .getCalendarByPattern(leaveDate, "yyyy-MM-dd");

                this.leaveDate = (Calendar) result.clone();
                arrivalDate = (Calendar) result.clone();
                arrivalDate.add(Calendar.DAY_OF_MONTH, 3);
            } else {
                compareDateWithLocal();
            }

            // Pushes both dates to their labels even when compareDateWithLocal already did,
            // because the extra-date branch only set the fields.
            setLeaveDate(this.leaveDate);
            setArrivalDate(arrivalDate);
            this.mCurrentSearchedStation = searchedStation;
            // Opening with a route always starts in one-way mode, whatever search type the history
            // entry had.
            this.mCurrentSearchedStation.setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(
                    mCurrentSearchedStation);
        }
    }

    /**
     * Fills the start city from the located city name when location permission is held. The name
     * is matched against the flattened domestic city map, and the first entry with the same name
     * and a three-letter code wins. For the city named "上海", the arrival is also set to "北京" with
     * code BJS.
     */
    private void setLocationCity(SearchedStation searchedStation) {
        String cityName = null;
        if (ElongPermissions.hasPermissions(this, LOCATION_PEM_PARAMS)) {
            cityName = BDLocationManager.getInstance().getCityName();
        }
        if (!TextUtils.isEmpty(cityName)) {
            // Strips the character "市" before comparing, so a located name with that suffix
            // matches the plain city name in the map.
            cityName = cityName.replace("市", "").trim();
            @SuppressWarnings("unchecked")
            Map<String, List<CityInfo>> allCityMap = (Map<String, List<CityInfo>>) FlightCityUtils
                    .readDemosticObject(this);

            ArrayList<CityInfo> demosticCityList = new ArrayList<>();
            // The city map is keyed by single lower-case letters; walking a to z in order fixes
            // which entry counts as first when a name appears under several letters. Letters with
            // no list are skipped.
            String allLetters = "abcdefghijklmnopqrstuvwxyz";
            for (int i = 0; i < allLetters.length(); i++) {
                String letter = allLetters.substring(i, i + 1);
                List<CityInfo> tmpList = allCityMap.get(letter);
                if (null != tmpList && !tmpList.isEmpty()) {
                    demosticCityList.addAll(tmpList);
                }
            }

            // use the first domestic city matching the located city name
            for (CityInfo info : demosticCityList) {
                if (cityName.equals(info.getName()) && !TextUtils.isEmpty(info.getThreeLetter())) {
                    searchedStation.setStartStation(info.getName());
                    searchedStation.setStartStationShortName(info.getName());
                    searchedStation.setStartStationCode(info.getThreeLetter());
                    if ("上海".equals(info.getName())) {
                        searchedStation.setArrivedStation("北京");
                        searchedStation.setArrivedStationShortName("北京");
                        searchedStation.setArrivedStationCode("BJS");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Restores the leave and return dates saved by onStop, unless the saved leave date is earlier
     * than today's midnight. In that case the leave date becomes today + 3 and the return date
     * today + 6.
     */
    private void compareDateWithLocal() {
        leaveDate = getCalendarInstance();
        arrivalDate = getCalendarInstance();
        // A missing preference reads as 0, which is always below today's midnight, so a first
        // launch takes the default range.
        long leaveDateMillis = PreferencesUtil.getLongByName(this, "flightssearch_leaveDate", 0L);
        long arrivalDateMillis = PreferencesUtil.getLongByName(this, "flightssearch_arrivalDate", 0L);

        // saved dates already in the past fall back to the default range
        long saveSelectLeaveDateMillis = leaveDate.getTimeInMillis();
        // Example: a saved leave date one day before today fails the test and yields today + 3 and
        // today + 6, while a saved leave date equal to today's midnight is restored with its saved
        // return date unchanged.
        if (saveSelectLeaveDateMillis > leaveDateMillis) {
            leaveDate.add(Calendar.DAY_OF_MONTH, 3);
            setLeaveDate(leaveDate);

            arrivalDate.add(Calendar.DAY_OF_MONTH, 6);
            setArrivalDate(arrivalDate);
        } else {
            // clear() drops the midnight fields before the stored instant is applied, so the
            // restored value is exactly what onStop saved.
            leaveDate.clear();
            leaveDate.setTimeInMillis(leaveDateMillis);
            setLeaveDate(leaveDate);

            arrivalDate.clear();
            arrivalDate.setTimeInMillis(arrivalDateMillis);
            setArrivalDate(arrivalDate);
        }
    }

    /**
     * Order matters: dates and cities are set up before the forecast request, which reads
     * leaveDate and the station names. The radio listener is attached before renderCityView, so
     * its setChecked calls run moveSelectBlock. The views used here must already be bound when
     * super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getHolidayAndNames();
        initDebug();

        initDateAndCitys();

        // Shows a prompt to open the system date settings when the device time zone rules differ
        // from Asia/Shanghai.
        checkSystemTimeZone();
        getBannerAds();
        getTips();
        getDisclaimerTip();
        getForecastList();

        getRedPacketList();
        getBottomButton();
        rg_search_tab.setOnCheckedChangeListener(this);
        renderCityView();
        EventReportTools.sendPageOpenEvent("FlightPage");
        EventReportTools.sendPageOpenEvent("TCFirstPage");

        // Sends one more page-open event whose name embeds the app version code, e.g. version 120
        // gives "Flight120".
        int versionCode = Utils.getVersionCode(this);
        EventReportTools.sendPageOpenEvent(String.format(Locale.getDefault(),
                "Flight%d", versionCode));

        // Handles five local broadcast actions. The home-search action returns home and logout
        // clears the session before returning home. Any other action is used only when it carries
        // a "historyEntity" extra; the other actions carry none and do nothing here.
        broadcastReceiver = new BaseBroadcastReceiver(this) {

            @Override
            public IntentFilter getIntentFilter() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("flightListHistory");
                intentFilter.addAction("com.velralio.android.home.action.onadvsbgchanged");
                intentFilter.addAction("com.velralio.android.home.broadcast.action.homesearch");
                intentFilter.addAction("com.velralio.android.home_search_page_changed_action");
                intentFilter.addAction("com.tao.flight.broadcast.action.logout");
                return intentFilter;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.velralio.android.home.broadcast.action.homesearch".equals(intent
                        .getAction())) {
                    FlightsSearchActivity.this.goToHome();
                    return;
                }
                // Logout sends the logout-ticket request first, then clears the stored
                // reset-password phone and the login state, and only then navigates home.
                if ("com.tao.flight.broadcast.action.logout".equals(intent.getAction())) {
                    requestLogoutTicket();
                    clearResetPwdInfo();
                    clearLoginState();
                    FlightsSearchActivity.this.goToHome();
                    return;
                }
                // A history entry from the flight list replaces both ends of the current route,
                // keeps the trip direction from isRound, saves the route and redraws the form.
                FlightListHistoryEntity entity = intent
                        .getParcelableExtra("historyEntity");
                if (null != entity) {
                    mCurrentSearchedStation
                            .setArrivedStationShortName(entity.arriveStationName);
                    mCurrentSearchedStation.setArrivedStation(entity.arriveStationName);
                    mCurrentSearchedStation.setArrivedStationCode(entity.arriveStationThreeLatter);

                    mCurrentSearchedStation.setStartStationShortName(entity.startStationName);
                    mCurrentSearchedStation.setStartStation(entity.startStationName);
                    mCurrentSearchedStation.setStartStationCode(entity.startStationThreeLatter);

                    // Both market types are reset to domestic.
                    mCurrentSearchedStation.setFlight_Demostic_Global_Type_dep(2);
                    mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(2);
                    mCurrentSearchedStation.setStationType(SearchedStation.STATION_TYPE_HOME);

                    mCurrentSearchedStation.setSearchType(entity.isRound ? SearchedStation.SEARCH_TYPE_RETURN : SearchedStation.SEARCH_TYPE_SINGLE);
                    // Keeps the global one-way flag in step with the entry's trip direction, so
                    // the global tab opens in the matching mode.
                    mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE;
                    FlightSearchManager.getInstance(FlightsSearchActivity.this)
                            .saveLatestHistorySearchedStation(
                                    FlightsSearchActivity.this.mCurrentSearchedStation);
                    renderCityView();
                }
            }
        };
        // Restores the tab id saved by onSaveInstanceState, defaulting to one-way.
        if (null != savedInstanceState) {
            selectID = savedInstanceState.getInt("selectID", R.id.rb_search_tab_single);
        }

        // Waits for the first layout so the radio buttons and cursor have real widths, then
        // removes itself so the cursor is positioned only once from here.
        search_select_cursor_img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        search_select_cursor_img.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                        moveSelectBlock(selectID, true);
                    }
                });
        // The first four characters of each label keep the checkbox's default style, and the age
        // range after them is drawn in gray at 14 dp.
        String childStr = "携带儿童 2-12岁";
        String babyStr = "携带婴儿 14天-2岁";
        SpannableStringBuilder ssbChild = new SpannableStringBuilder(childStr);
        SpannableStringBuilder ssbBaby = new SpannableStringBuilder(babyStr);
        CharacterStyle colorSpan = new ForegroundColorSpan(Color.parseColor("#ff888888"));
        CharacterStyle sizeSpan = new AbsoluteSizeSpan(14, true);
        ssbChild.setSpan(colorSpan, 4, childStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbChild.setSpan(sizeSpan, 4, childStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbBaby.setSpan(colorSpan, 4, babyStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbBaby.setSpan(sizeSpan, 4, babyStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb_child.setText(ssbChild);
        cb_baby.setText(ssbBaby);

        // Each checkbox updates its flag and the tip link; getIsBabySearch later turns the two
        // flags into the search code.
        cb_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSelectChild = isChecked;
                showHideChildBabyTip(false);
            }
        });
        cb_baby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSelectBaby = isChecked;
                showHideChildBabyTip(false);
            }
        });
    }

    /**
     * On the global tab the child and infant tip is always hidden; otherwise it is shown when
     * either checkbox is ticked.
     */
    private void showHideChildBabyTip(boolean isGloable) {
        if (isGloable) {
            tv_child_baby_tip.setVisibility(View.GONE);
        } else {
            tv_child_baby_tip.setVisibility(
                    mIsSelectBaby || mIsSelectChild ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Sends a logout-ticket request with ticketType -1; any exception while building or sending it
     * is logged and swallowed, so the rest of the logout still runs.
     */
    public void requestLogoutTicket() {
        try {
            LogoutRequest req = new LogoutRequest();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticketType", -1);
            req.setJsonParam(jsonObject);
            requestHttp(req, MyElongAPI.logoutTicket, StringResponse.class, true);
        } catch (Exception e) {
            LogWriter.logException("LoginStarTicketUtils", -2, e);
        }
    }

    /**
     * Blanks the saved reset-password phone and area code in the default shared preferences;
     * apply() writes them asynchronously.
     */
    private void clearResetPwdInfo() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                FlightsSearchActivity.this).edit();
        editor.putString("login.reset.pwd.phone", "");
        editor.putInt("login.reset.pwd.areacode", 0);
        editor.apply();
    }

    /**
     * Logs the user out and flags the discovery web page that the login state changed. If the user
     * is then logged out, it disables dynamic login and clears cookies of any live
     * WebViewActivity.
     */
    private void clearLoginState() {
        User.getInstance().logout();
        DiscoveryHotelWebViewActivity.isLoginStateChanged = true;
        User.getInstance().setAutoLogin(false);
        if (!User.getInstance().isLogin()) {
            User.getInstance().setDynamicLogin(false);
            WebViewActivity webObj = WebViewActivity.getInstance();
            if (webObj != null) {
                webObj.clearWebViewCook();
            }
        }
    }

    /**
     * Unregisters the local broadcast receiver, drops the cached city map and hides the floating
     * sphere and its debug view if one exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        FlightCityUtils.clearCityMap();
        if (null != mLevitatedSphere) {
            if (mLevitatedSphere.isShow()) {
                mLevitatedSphere.hide();
            }
            mLevitatedSphere.hideDebugView();
        }
    }

    private void initDebug() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectID", selectID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!mIsHistoryTabClick) {
        }
        // Any tab change, whether by a tap or by setChecked from renderCityView, consumes the
        // history flag, records the new tab and animates the cursor there.
        mIsHistoryTabClick = false;
        selectID = checkedId;
        moveSelectBlock(selectID, true);
    }

    /**
     * Runs the layout handler of the chosen tab, reports the tab event and then moves the cursor
     * image under the tab's radio button, animated or at once.
     */
    private void moveSelectBlock(int checkedId, boolean startAnimation) {
        int checkIndex = 0;

        switch (checkedId) {
            case R.id.rb_search_tab_single:
                tabDomesticSingleChecked();
                EventReportTools.sendPageSpotEvent("FlightPage",
                        "SingleTab");
                checkIndex = 0;
                showHideChildBabyTip(false);
                break;
            case R.id.rb_search_tab_round:
                tabDomesticRoundChecked();
                EventReportTools.sendPageSpotEvent("FlightPage", "RoundTab");
                checkIndex = 1;
                showHideChildBabyTip(false);
                break;
            case R.id.rb_search_tab_global:
                tabGlobalChecked();
                EventReportTools.sendPageSpotEvent("FlightPage",
                        "iFlightTab");
                checkIndex = 2;
                showHideChildBabyTip(true);
                break;
            default:
                break;
        }
        // The cursor slides from its current translation, so repeated taps chain from wherever it
        // is.
        float startX = search_select_cursor_img.getTranslationX();
        View radioButtonView = rg_search_tab.getChildAt(checkIndex);
        // Integer division gives an equal slot per child: a 900 px group with 3 tabs puts tab
        // index 2 at 900 / 3 * 2 = 600 px.
        float endX = rg_search_tab.getWidth() / rg_search_tab.getChildCount() * checkIndex;
        // Centres the cursor inside its slot using a quarter of the width difference; e.g. a 300
        // px button and a 280 px cursor give (300 - 280) / 4 = 5.
        float offset = (radioButtonView.getWidth() - search_select_cursor_img.getWidth()) / 4;
        // Offsets between 0 and 10 are negated, so the example's 5 becomes -5 and the cursor lands
        // at 595 px.
        if (offset > 0 && offset < 10) {
            offset = -offset;
        }
        if (startAnimation) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    search_select_cursor_img, "translationX", startX, endX + offset);
            animator.setDuration(300);
            // All tabs are disabled for the 300 ms animation, so a second tap cannot start a
            // competing slide; they are enabled again when it ends.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (int i = 0; i < rg_search_tab.getChildCount(); i++) {
                        rg_search_tab.getChildAt(i).setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = 0; i < rg_search_tab.getChildCount(); i++) {
                        rg_search_tab.getChildAt(i).setEnabled(true);
                    }
                }
            });
            animator.start();
        } else {
            search_select_cursor_img.setTranslationX(endX + offset);
        }
    }

    /**
     * Redraws the city names and then makes the checked tab match the station: domestic stations
     * select one-way or round-trip by search type, and global ones select the global tab. When the
     * right tab is already checked, no check-change event fires, so its layout handler or
     * changeLayout is called directly.
     */
    private void renderCityView() {
        setCityNameAnim();

        if (!isGlobalCity()) {
            if (mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_RETURN) {
                // setChecked only triggers onCheckedChanged when the state changes; the flag is
                // set first so the city names slide in during that switch.
                if (!rb_search_tab_round.isChecked()) {
                    mIsHistoryTabClick = true;
                    rb_search_tab_round.setChecked(true);
                } else {
                    tabDomesticRoundChecked();
                }
            }
            if (mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE) {
                if (!rb_search_tab_single.isChecked()) {
                    mIsHistoryTabClick = true;
                    rb_search_tab_single.setChecked(true);
                } else {
                    tabDomesticSingleChecked();

                }
            }
        } else {
            // Before switching to the global tab, the global one-way flag is derived from the
            // station, because tabGlobalChecked passes !mIsGlobalSingle to changeLayout.
            if (!rb_search_tab_global.isChecked()) {

                mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE;
                mIsHistoryTabClick = true;
                rb_search_tab_global.setChecked(true);
            } else {
                changeLayout(mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_RETURN, true);
            }
        }
    }

    /**
     * Reloads the station from FlightSearchManager with argument 0, replacing any unsaved edits in
     * mCurrentSearchedStation, so callers save their changes before a tab switch runs this.
     */
    private void tabDomesticSingleChecked() {
        mCurrentSearchedStation = FlightSearchManager.getInstance(this)
                .getLatestHistorySearchedStation(0);
        changeLayout(false, false);

    }

    private void tabDomesticRoundChecked() {
        mCurrentSearchedStation = FlightSearchManager.getInstance(this)
                .getLatestHistorySearchedStation(0);
        changeLayout(true, false);
    }

    /**
     * The global tab reloads the station stored under argument 1 and lays out round-trip or
     * one-way from mIsGlobalSingle.
     */
    private void tabGlobalChecked() {

        mCurrentSearchedStation = FlightSearchManager.getInstance(this)
                .getLatestHistorySearchedStation(1);

        changeLayout(!mIsGlobalSingle, true);

    }

    /**
     * With the history flag set, the old names are copied into the overlay views, which slide out
     * upward while the new names slide in from below; the overlays are hidden and the flag cleared
     * when the out-animation ends. Without the flag, the names are set directly.
     */
    private void setCityNameAnim() {
        if (mIsHistoryTabClick) {

            Animation animationIn = AnimationUtils.loadAnimation(this,
                    R.anim.slide_bottom_in);
            Animation animationOut = AnimationUtils.loadAnimation(this,
                    R.anim.slide_top_out);

            // The copies show the text currently displayed, read before the main labels get the
            // new names.
            flightssearch_leavecity_copy.setVisibility(View.VISIBLE);
            flightssearch_leavecity_copy
                    .setText(flightssearch_leavecity.getText().toString());
            flightssearch_leavecity.setText(getStartStationName());

            flightssearch_leavecity_copy.setAnimation(animationOut);
            flightssearch_leavecity.setAnimation(animationIn);

            flightssearch_arrivecity_copy.setVisibility(View.VISIBLE);
            flightssearch_arrivecity_copy
                    .setText(flightssearch_arrivecity.getText().toString());
            flightssearch_arrivecity.setText(getArriveStationName());

            flightssearch_arrivecity_copy.setAnimation(animationOut);

            // Both copies share one out-animation, so a single listener hides both once it
            // finishes.
            animationOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flightssearch_arrivecity_copy.setVisibility(View.GONE);
                    flightssearch_leavecity_copy.setVisibility(View.GONE);
                    mIsHistoryTabClick = false;
                }
            });
            flightssearch_arrivecity.setAnimation(animationIn);
        } else {
            flightssearch_leavecity.setText(getStartStationName());
            flightssearch_arrivecity.setText(getArriveStationName());
        }
    }

    /**
     * After onCreate, or on return to the screen, a missing leave date or one that compareCalendar
     * reports as earlier than today's midnight is reset to today + 3 and today + 6, so a stale
     * saved date is not offered for search.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (null == leaveDate || DateTimeUtils.compareCalendar(leaveDate, getCalendarInstance()) < 0) {
            leaveDate = getCalendarInstance();
            arrivalDate = getCalendarInstance();
            leaveDate.add(Calendar.DAY_OF_MONTH, 3);
            arrivalDate.add(Calendar.DAY_OF_MONTH, 6);
            setLeaveDate(leaveDate);
            setArrivalDate(arrivalDate);
        }
        // Resets H5Manager's parameters each time the screen becomes visible.
        H5Manager.getInstance(this).resetParams();
    }

    /**
     * Saves both dates as millisecond values; compareDateWithLocal reads them back on the next
     * launch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PreferencesUtil.setLongByName(this,
                "flightssearch_leaveDate", leaveDate.getTimeInMillis());
        PreferencesUtil.setLongByName(this,
                "flightssearch_arrivalDate", arrivalDate.getTimeInMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The floating sphere toggles itself, and the switch still runs afterwards on the same
        // view's id.
        if (v == mLevitatedSphere) {
            if (null != mLevitatedSphere) {
                if (!mLevitatedSphere.isShow()) {
                    mLevitatedSphere.show();
                } else {
                    mLevitatedSphere.hide();
                }
            }
        }
        switch (v.getId()) {
            case R.id.welcome_tips:
                IntentUtils.goToFlightCouponListActivity(this, redPackets);
                break;

            case R.id.flightssearch_leavecity_trigger:
                EventReportTools.sendPageSpotEvent("FlightPage",
                        "DepartCity");
                // The city picker receives which end is being picked, that end's market type, a
                // title and both current codes and names. It runs under request code
                // ACTIVITY_SELECT_DEPARTCITY, so onActivityResult updates the start side.
                try {
                    Intent intent = Mantis.getPluginMainIntent(this,
                            ActivityConfig.FlightCitySelectActivity.getPackageName()
                            , ActivityConfig.FlightCitySelectActivity.getAction());
                    intent.putExtra("leave_arrive_type", ACTIVITY_SELECT_DEPARTCITY);
                    intent.putExtra("demostic_global_type",
                            mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep());
                    intent.putExtra("title", R.string.leave_city);
                    intent.putExtra("threeletter_arrive", mCurrentSearchedStation
                            .getArrivedStationCode());
                    intent.putExtra("threeletter_leave", mCurrentSearchedStation
                            .getStartStationCode());
                    intent.putExtra("short_name_start", getStartStationName());
                    intent.putExtra("short_name_arrive", getArriveStationName());
                    startActivityForResult(intent, ACTIVITY_SELECT_DEPARTCITY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.flightssearch_arrivecity_trigger:
                EventReportTools.sendPageSpotEvent("FlightPage", "ArriveCity");

                try {
                    Intent intent = Mantis.getPluginMainIntent(this,
                            ActivityConfig.FlightCitySelectActivity.getPackageName()
                            , ActivityConfig.FlightCitySelectActivity.getAction());
                    intent.putExtra("leave_arrive_type", ACTIVITY_SELECT_ARRIVECITY);
                    intent.putExtra("demostic_global_type",
                            mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr());
                    intent.putExtra("title", R.string.arrive_city);
                    intent.putExtra("threeletter_arrive", mCurrentSearchedStation
                            .getArrivedStationCode());
                    intent.putExtra("threeletter_leave", mCurrentSearchedStation
                            .getStartStationCode());
                    intent.putExtra("short_name_start", getStartStationName());
                    intent.putExtra("short_name_arrive", getArriveStationName());
                    startActivityForResult(intent, ACTIVITY_SELECT_ARRIVECITY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Swapping rotates the switch icon, slides each name out, and when each slide ends
            // sets the other side's old name and slides it back in. The stored station is swapped
            // and saved at once, without waiting for the animations.
            case R.id.filght_search_city_switch:
                EventReportTools.sendPageSpotEvent("FlightPage",
                        "ExchangeCity");
                Animation animRotate = AnimationUtils.loadAnimation(this,
                        R.anim.rotate_half_clockwise);
                iv_qiehuanchengshi_bg.startAnimation(animRotate);

                // The names are captured before swapStation, so the listeners place the old
                // arrival name under departure and the old departure name under arrival.
                final CharSequence leaveCity = getStartStationName();
                final CharSequence arriveCity = getArriveStationName();
                Animation animRightOut = AnimationUtils.loadAnimation(this,
                        R.anim.slide_right_out);

                final Animation animLeftIn = AnimationUtils.loadAnimation(this,
                        R.anim.slide_left_in);

                animRightOut.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flightssearch_leavecity.setText(arriveCity);
                        flightssearch_leavecity.startAnimation(animLeftIn);
                    }
                });
                Animation animLeftOut = AnimationUtils.loadAnimation(this,
                        R.anim.slide_left_out);

                final Animation animRightIn = AnimationUtils.loadAnimation(this,
                        R.anim.slide_right_in);
                animLeftOut.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flightssearch_arrivecity.setText(leaveCity);
                        flightssearch_arrivecity.startAnimation(animRightIn);

                    }
                });
                flightssearch_leavecity.startAnimation(animRightOut);
                flightssearch_arrivecity.startAnimation(animLeftOut);
                FlightSearchManager.getInstance(this).swapStation(mCurrentSearchedStation);
                FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(
                        mCurrentSearchedStation);
                break;
            case R.id.flightssearch_leavedate_trigger:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeGoDate");
                gotoSelectLeaveDate();
                break;
            case R.id.flightssearch_arrivedate_trigger:
                // Only the reported event differs between global and domestic routes; both open
                // the same return-date picker.
                if (isGlobalCity()) {
                    EventReportTools.sendPageSpotEvent("FlightPage",
                            "YHomeBackDate");
                } else {
                    EventReportTools.sendPageSpotEvent("FlightPage",
                            "HomeBackDate");
                }
                gotoSelectBackDate();
                break;
            case R.id.space_select_wrapper:
                if (isGlobalCity()) {
                    EventReportTools.sendPageSpotEvent("FlightPage",
                            "YHomeCabin");
                } else {
                    EventReportTools.sendPageSpotEvent("FlightPage",
                            "XHomeCabin");
                }
                onValueSelected();
                break;
            case R.id.select_peopple_num:
                EventReportTools.sendPageSpotEvent(
                        "FlightPage", "YHomeCount");
                gotoSelectType();
                break;
            // The infant-ticket popup opens only when the common config has both a title and
            // content.
            case R.id.tv_child_baby_tip:
                CommonConfig config = CommonConfigManager.getInstance(this).getCommonConfig();
                if (null != config && !TextUtils.isEmpty(config.babyInfantTicketTipTitlle) && !TextUtils.isEmpty(config.babyInfantTicketTipContent)) {
                    FlightPromotionInfosPopupWindow popupWindow = new FlightPromotionInfosPopupWindow(this, config.babyInfantTicketTipTitlle, config.babyInfantTicketTipContent);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                }
                break;
            // Any exception while building or starting the list screen is printed and not
            // rethrown, and the search event is reported even when gotoSearch stopped at
            // validation.
            case R.id.flightsearch_submit:
                try {
                    gotoSearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventReportTools.sendPageSpotEvent("FlightPage", "SearchButton");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date picker for the leave date with a 360-day range starting today and the current
     * route codes. flightGlobal is true when the arrival market type is 3, and isRoundWay()
     * selects the request code so a round-trip reply can include a back date.
     */
    private void gotoSelectLeaveDate() {
        Calendar calendarDepart = (Calendar) leaveDate.clone();
        JSONObject params = new JSONObject();
        params.put("title", "出发日期");
        params.put("selectedDay", calendarDepart);
        params.put("startDate", DateTimeUtils.getCurrentDateTime());
        params.put("dateRange", 360);
        params.put("departCity", mCurrentSearchedStation.getStartStationCode());
        params.put("arriveCity", mCurrentSearchedStation.getArrivedStationCode());
        params.put("issueCityName", mCurrentSearchedStation.getStartStationCode());
        params.put("flightReturn", false);
        params.put("flightGlobal", mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3);
        params.put("isRoundWay", isRoundWay());
        try {
            Intent intent = Mantis.getPluginMainIntent(this, ActivityConfig.FlightDatePickerActivity.getPackageName()
                    , ActivityConfig.FlightDatePickerActivity.getAction());
            intent.putExtra("FlightDatepickerParam", params.toJSONString());
            if (isRoundWay()) {
                startActivityForResult(intent, REQUEST_CODE_ROUNDWAY_FROM_DATE);
            } else {
                startActivityForResult(intent, REQUEST_CODE_MIXWAY_DATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the return-date picker starting at the leave date, with a 360-day window counted from
     * today.
     */
    private void gotoSelectBackDate() {
        Calendar calendarLeaveDate = (Calendar) leaveDate.clone();
        Calendar calendarArriveDate = (Calendar) arrivalDate.clone();

        JSONObject params = new JSONObject();
        params.put("title", "返程日期");
        params.put("startDate", calendarLeaveDate);
        params.put("selectedDay", calendarArriveDate);
        // The range shrinks by the whole days between now and the leave date: a leave date 30 days
        // ahead gives 360 - 30 = 330 selectable days. The division truncates, so partial days are
        // dropped.
        params.put("dateRange", 360 -
                (int) ((calendarLeaveDate.getTimeInMillis() -
                        DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / (60 * 60 * 24 * 1000)));
        params.put("departCity", mCurrentSearchedStation.getStartStationCode());
        params.put("arriveCity", mCurrentSearchedStation.getArrivedStationCode());
        params.put("issueCityName", mCurrentSearchedStation.getStartStationCode());
        params.put("flightReturn", true);
        params.put("flightGlobal", mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3);
        try {
            Intent intent = Mantis.getPluginMainIntent(this, ActivityConfig.FlightDatePickerActivity.getPackageName()
                    , ActivityConfig.FlightDatePickerActivity.getAction());
            intent.putExtra("FlightDatepickerParam", params.toJSONString());
            startActivityForResult(intent, REQUEST_CODE_ROUNDWAY_TO_DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops when start and arrival codes are equal. Otherwise it stores the infant flag, saves the
     * config, records the search in history, and starts the global or domestic list with route,
     * dates, cabin, travellers and picker parameters. Dates are cloned so the list screen gets its
     * own copies.
     */
    private void gotoSearch() {
        if (!validate()) {
            return;
        }


        // The infant code is written into the shared CommonConfig and the whole config is saved as
        // JSON in preferences.
        CommonConfigManager.getInstance(this).getCommonConfig().isBaby = getIsBabySearch();
        saveCommonConfig();
        updateHistorySearchedStations();
        Calendar departDate = (Calendar) leaveDate.clone();
        Calendar arrivedDate = (Calendar) arrivalDate.clone();
        boolean isRoundWay = isRoundWay();
        boolean isGlobal = isGlobalCity();

        Bundle mBundle = new Bundle();

        mBundle.putBoolean("isRound", isRoundWay);
        if (isGlobal) {
            // The global list gets the cabin index as text (e.g. "2"), while the order info below
            // carries the letter code from m_seatType; domestic always sends "Y".
            mBundle.putString("classType", String.valueOf(mSelectedIndexGlobal));
        } else {
            mBundle.putString("classType", "Y");
        }
        mBundle.putSerializable("departDate", departDate);
        if (isRoundWay) {
            mBundle.putSerializable("arriveDate", arrivedDate);
        }

        try {
            Intent intent;

            if (isGlobal) {
                intent = Mantis.getPluginMainIntent(this, ActivityConfig.GlobalFlightListActivity.getPackageName()
                        , ActivityConfig.GlobalFlightListActivity.getAction());
                FlightGlobalOrderInfo flightGlobalOrderInfo = new FlightGlobalOrderInfo();

                flightGlobalOrderInfo.setDepartCityCode(mCurrentSearchedStation
                        .getStartStationCode());
                flightGlobalOrderInfo.setArriveCityCode(mCurrentSearchedStation
                        .getArrivedStationCode());

                flightGlobalOrderInfo.setDepartCityName(mCurrentSearchedStation.getStartStation());
                flightGlobalOrderInfo
                        .setArriveCityName(mCurrentSearchedStation.getArrivedStation());

                flightGlobalOrderInfo.setSearchType(isRoundWay ? 1 : 0);

                flightGlobalOrderInfo.setClassTypes(m_seatType);

                if (departDate != null) {
                    flightGlobalOrderInfo
                            .setDepartDate(DateTimeUtils.formatCalendarToDateString(departDate));
                }
                if (isRoundWay && arrivedDate != null) {
                    flightGlobalOrderInfo
                            .setReturnDate(DateTimeUtils.formatCalendarToDateString(arrivedDate));
                } else {
                    flightGlobalOrderInfo.setReturnDate("");
                }

                // Travellers default to one adult and no children if the picker was never opened.
                if (null == personType) {
                    initGlobalPersonNum();
                }

                // Only categories with a positive count are added: two adults and no children
                // produce a single "ADT" entry with count 2.
                flightGlobalOrderInfo.getTravelersInfo().clear();
                if (personType.adultNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Adult";
                    travellerInfo.TravelerCount = personType.adultNum;
                    travellerInfo.TravelerEligibilityCode = "ADT";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                }
                if (personType.childNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Child";
                    travellerInfo.TravelerCount = personType.childNum;
                    travellerInfo.TravelerEligibilityCode = "CHD";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                }
                intent.putExtra("depAirportCode",
                        mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode",
                        mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("flightGlobalOrderInfo", JSON
                        .toJSONString(flightGlobalOrderInfo));
            } else {
                intent = Mantis.getPluginMainIntent(this, ActivityConfig.FlightListActivity.getPackageName()
                        , ActivityConfig.FlightListActivity.getAction());
                GetFlightList4CtripReq ctripReqParams = new GetFlightList4CtripReq();
                ctripReqParams.departCode = mCurrentSearchedStation.getStartStationCode();
                ctripReqParams.arriveCityCode = mCurrentSearchedStation.getArrivedStationCode();
                ctripReqParams.departDate = DateTimeUtils.formatCalendarToDateString(departDate);
                if (isRoundWay) {
                    ctripReqParams.returnDate = DateTimeUtils.formatCalendarToDateString(arrivedDate);
                }
                // The domestic request is always economy, whatever is shown in the cabin selector,
                // and carries the child and infant code from getIsBabySearch.
                ctripReqParams.classTypes = "Y";
                ctripReqParams.searchType = isRoundWay ? 1 : 0;
                ctripReqParams.isBaby = getIsBabySearch();

                intent.putExtra("depAirportCode",
                        mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode",
                        mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("getflightlist4ctripreqparams",
                        JSON.toJSONString(ctripReqParams));

                FlightPlaceOrderInfo flightPlaceOrderInfo = new FlightPlaceOrderInfo();
                flightPlaceOrderInfo.setInsuranceNeed(Utils.toJSONDate(departDate));
                flightPlaceOrderInfo.setS_departCity(mCurrentSearchedStation.getStartStation());
                flightPlaceOrderInfo.setS_arriveCity(mCurrentSearchedStation.getArrivedStation());
                flightPlaceOrderInfo.setLeaveCityThreeLetter(mCurrentSearchedStation.getStartStationCode());
                flightPlaceOrderInfo.setArriveCityThreeLetter(mCurrentSearchedStation.getArrivedStationCode());
                flightPlaceOrderInfo.setClassTypes("Y");
                intent.putExtra("flightPlaceOrderInfo",
                        JSON.toJSONString(flightPlaceOrderInfo));
            }
            // Picker parameters for the list screen's own date changer use a 180-day window and
            // flightGlobal false on both routes.
            FlightDatePickerParam valueDepart = new FlightDatePickerParam();
            valueDepart.title = "出发日期";
            valueDepart.selectedDay = departDate;
            valueDepart.startDate = DateTimeUtils.getCurrentDateTime();
            valueDepart.dateRange = 180;
            valueDepart.departCity = mCurrentSearchedStation.getStartStationCode();
            valueDepart.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
            valueDepart.issueCityName = mCurrentSearchedStation.getStartStationCode();
            valueDepart.flightReturn = false;
            valueDepart.flightGlobal = false;

            intent.putExtra("departFlightDatePickerParam", JSON.toJSONString(valueDepart));
            if (isRoundWay) {
                FlightDatePickerParam valueArrive = new FlightDatePickerParam();
                valueArrive.title = "返程日期";
                valueArrive.startDate = departDate;
                valueArrive.selectedDay = arrivedDate;
                // Whole days from now to the leave date shorten the return window: a leave date 20
                // days ahead leaves 180 - 20 = 160 days.
                long interval = (departDate.getTimeInMillis() -
                        DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / (60 * 60 * 24 * 1000);
                valueArrive.dateRange = 180 - (int) interval;
                valueArrive.departCity = mCurrentSearchedStation.getStartStationCode();
                valueArrive.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
                valueArrive.issueCityName = mCurrentSearchedStation.getStartStationCode();
                valueArrive.flightReturn = true;
                valueArrive.flightGlobal = false;
                intent.putExtra("arriveFlightDatePickerParam", JSON.toJSONString(valueArrive));
            }
            // The bundle adds isRound, classType and the cloned dates on top of the JSON extras.
            intent.putExtras(mBundle);
            intent.putExtra("leave_date",
                    DateTimeUtils.formatCalendarToDateString(leaveDate));
            intent.putExtra("roundway_type", 0);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Persists the current CommonConfig as JSON under "flight_common_config", including the isBaby
     * value just set.
     */
    private void saveCommonConfig() {
        PreferencesUtil.setStringByName(this, "flight_common_config",
                JSON.toJSONString(CommonConfigManager.getInstance(this).getCommonConfig()));
    }

    /**
     * Opens the traveller picker with a clone of the current counts, so changes take effect only
     * through the listener. A returned empty selection re-creates the default of one adult and no
     * children, and the count labels are updated only for a non-empty selection.
     */
    private void gotoSelectType() {
        if (null == personType) {
            initGlobalPersonNum();
        }
        new PeopleSelectedDialog.Builder(this)
                .setPersonNum(personType.clone())
                .setPeopleSelectedListener(
                        new PeopleSelectedDialog.PeopleSelectedListener() {
                            @Override
                            public void onPeopleSelected(
                                    CtripIFlightPersonNum personNum) {
                                personType = personNum;
                                if (null == personType) {
                                    initGlobalPersonNum();
                                } else {
                                    flight_adult_num.setText(String.format(Locale.getDefault(), "%d", personType.adultNum));
                                    flight_children_num.setText(String.format(Locale.getDefault(), "%d", personType.childNum));
                                }
                            }
                        }).create().show();
    }

    /**
     * Handles only RESULT_OK replies, covering city picks, date picks and login returns; cancelled
     * pickers leave the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picked city replaces the start side, falling back to the full name when no
                // short name is returned. Its market type defaults to 2 when absent. The station
                // type then follows isGlobalCity, and the route is saved before renderCityView
                // switches tabs if needed.
                case ACTIVITY_SELECT_DEPARTCITY:
                    if (data != null) {
                        String city = data.getStringExtra("city_name");
                        String shortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        Log.i("PluginBaseActivity", airCode + ":");
                        mCurrentSearchedStation.setDepAirportCode(airCode);
                        mCurrentSearchedStation.setStartStation(city);
                        if (TextUtils.isEmpty(shortName)) {
                            mCurrentSearchedStation.setStartStationShortName(city);
                        } else {
                            mCurrentSearchedStation.setStartStationShortName(shortName);
                        }
                        mCurrentSearchedStation.setStartStationCode(data
                                .getStringExtra("city_three_letter"));
                        int flight_Domestic_Global_Type_dep = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_dep(flight_Domestic_Global_Type_dep);
                        if (isGlobalCity()) {
                            mCurrentSearchedStation.setStationType(SearchedStation.STATION_TYPE_GLOBAL);
                        } else {
                            mCurrentSearchedStation.setStationType(SearchedStation.STATION_TYPE_HOME);
                        }
                        // The global one-way flag follows the route's current search type, so
                        // moving into the global tab keeps the trip direction.
                        mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE;
                        FlightSearchManager.getInstance(FlightsSearchActivity.this)
                                .saveLatestHistorySearchedStation(mCurrentSearchedStation);
                        renderCityView();
                    }
                    break;
                case ACTIVITY_SELECT_ARRIVECITY:
                    if (data != null) {
                        String city = data.getStringExtra("city_name");
                        String shortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        mCurrentSearchedStation.setArrAirportCode(airCode);
                        Log.i("PluginBaseActivity", airCode + ":");
                        mCurrentSearchedStation.setArrivedStation(city);
                        if (TextUtils.isEmpty(shortName)) {
                            mCurrentSearchedStation.setArrivedStationShortName(city);
                        } else {
                            mCurrentSearchedStation.setArrivedStationShortName(shortName);
                        }
                        mCurrentSearchedStation.setArrivedStationCode(data
                                .getStringExtra("city_three_letter"));
                        int flight_Domestic_Global_Type_arr = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(flight_Domestic_Global_Type_arr);
                        if (isGlobalCity()) {
                            mCurrentSearchedStation.setStationType(SearchedStation.STATION_TYPE_GLOBAL);
                        } else {
                            mCurrentSearchedStation.setStationType(SearchedStation.STATION_TYPE_HOME);
                        }
                        mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == SearchedStation.SEARCH_TYPE_SINGLE;
                        FlightSearchManager.getInstance(FlightsSearchActivity.this)
                                .saveLatestHistorySearchedStation(mCurrentSearchedStation);
                        renderCityView();
                    }
                    break;
                // A one-way leave date replaces only the leave date.
                case REQUEST_CODE_MIXWAY_DATE:
                    if (data != null) {
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);
                    }
                    break;
                // A round-trip leave pick returns both dates; on the global tab this switches the
                // trip to round-trip. changeLayout then pushes the return date forward if it now
                // falls before the leave date.
                case REQUEST_CODE_ROUNDWAY_FROM_DATE:
                    if (data != null) {
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);

                        arrivalDate = (Calendar) data.getSerializableExtra("backDate");
                        setArrivalDate(arrivalDate);
                        if (rb_search_tab_global.isChecked()) {
                            mIsGlobalSingle = false;
                        }
                        changeLayout(true, rb_search_tab_global.isChecked());
                    }
                    break;
                // The new return date is laid out with the current round-trip state; on the global
                // tab, picking a return date means round-trip, so the one-way flag is cleared
                // first.
                case REQUEST_CODE_ROUNDWAY_TO_DATE:
                    if (data != null) {
                        arrivalDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setArrivalDate(arrivalDate);
                        if (rb_search_tab_global.isChecked()) {
                            mIsGlobalSingle = false;
                        }
                        changeLayout(isRoundWay(), rb_search_tab_global.isChecked());
                    }
                    break;
                // A login started from bottom button 22 reopens that button's page when its data
                // comes back under key "22". Any other successful login under this request code
                // opens the order list.
                case ACTIVITY_LOGIN:
                    if (data != null) {
                        if (data.getIntExtra("comefrom", 0) == 22
                                && User.getInstance().isLogin()) {
                            BottomButtonResp.BottomButton bottomButton = (BottomButtonResp.BottomButton) data.getSerializableExtra(String.valueOf(22));
                            if (null != bottomButton) {
                                IntentUtils.goToWebViewPage(this, bottomButton.url, bottomButton.buttonName);
                                return;
                            }
                        }
                    }
                    if (User.getInstance().isLogin()) {
                        IntentUtils.gotoFlightOrderPage(this);
                    }
                    break;
                // After logging in from the flight-news entry, the flight-news URL from the common
                // config is opened in a web view.
                case ACTIVITY_LOGIN_FLIGHT_NEW:
                    if (User.getInstance().isLogin()) {
                        CommonConfig mCommonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
                        IntentUtils.goToWebViewPage(this, mCommonConfig.flightNewsUrl, "航班动态");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * && binds tighter than ||, so this is true on the round-trip tab, or on the global tab when
     * the return date label has text. changeLayout clears that label for global one-way trips,
     * which is what makes this false there.
     */
    private boolean isRoundWay() {
        return rb_search_tab_round.isChecked() || rb_search_tab_global.isChecked()
                && !TextUtils.isEmpty(flightsearch_arrive_date.getText().toString());
    }

    /**
     * Requests red packets with the card number only for logged-in users; the reply fills the
     * welcome tip in onTaskPost.
     */
    private void getRedPacketList() {
        if (User.getInstance().isLogin()) {
            GetRedPacketReq getUserDiscountReq = new GetRedPacketReq();
            getUserDiscountReq.cardNo = String.valueOf(User.getInstance().getCardNo());
            requestHttp(getUserDiscountReq, MyElongAPI.getFlightRedPacketList,
                    StringResponse.class);
        }
    }

    /**
     * Parses the response body and dispatches on the API key stored with the request option; a
     * response that does not parse to a JSON object is ignored.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject result = parseResult(response);
        if (result != null) {
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case GET_BANNER:
                    BannerResp bannerResp = JSON.parseObject(result.toJSONString(), BannerResp.class);
                    if (bannerResp != null && !bannerResp.IsError) {
                        // Banners appear only when the response is not an error, the picture
                        // status is non-zero and the list is non-empty; each picture becomes an
                        // Info with link, image URL and note.
                        if (bannerResp.bannerPic != null && bannerResp.bannerPic.status != 0) {
                            List<BannerResp.Pic> picList = bannerResp.bannerPic.picList;
                            if (picList != null && !picList.isEmpty()) {
                                ArrayList<Info> infos = new ArrayList<Info>();
                                int size = picList.size();
                                for (int i = 0; i < size; i++) {
                                    Info info = new Info();
                                    info.setJumpLink(picList.get(i).link);
                                    info.setPicUrl(picList.get(i).url);
                                    info.setAdName(picList.get(i).note);
                                    infos.add(info);
                                }
                                mAdsView.invalidateAdsWithReadAds(infos);
                            }
                        }
                    }
                    break;
                case GET_FLIGHT_TIP:
                    final TipsResp tipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
                    TipsReq tipsReq = (TipsReq) request.getRequestOption();
                    // The tips bar and the disclaimer both use GET_FLIGHT_TIP, so the request's
                    // signKey tells them apart.
                    switch (tipsReq.signKey) {
                        case "TJPTipsAdr":
                            if (tipsResp != null && !tipsResp.IsError && !TextUtils.isEmpty(tipsResp.title))
                            {
                                ll_search_tips.setVisibility(View.VISIBLE);
                                tv_flight_tips.setText(tipsResp.title);
                                startChangeTipsIcon();
                                // Content counts as present unless it is empty or the literal text
                                // "null"; only then does the bar show the arrow and become
                                // clickable.
                                if (!TextUtils.isEmpty(tipsResp.content) && !"null".equals(tipsResp.content)) {
                                    iv_flight_tips.setVisibility(View.VISIBLE);
                                    ll_search_tips.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String type = tipsResp.type;
                                            // Type "1" opens the tips page and type "2" opens the
                                            // content as a web URL, titled by the tip or "紧急提示"
                                            // when the title is empty; any other type does nothing
                                            // on click.
                                            if (null != type && type.equals("1")) {
                                                IntentUtils.goToTipsPager(FlightsSearchActivity.this, tipsResp);
                                            } else if (null != type && type.equals("2")) {
                                                IntentUtils.goToWebViewPage(FlightsSearchActivity.this, tipsResp.content,
                                                        TextUtils.isEmpty(tipsResp.title) ? "紧急提示" : tipsResp.title);
                                            }
                                        }
                                    });
                                } else {
                                    iv_flight_tips.setVisibility(View.GONE);
                                }
                            } else {
                                ll_search_tips.setVisibility(View.GONE);
                            }
                            break;
                        case "TCDisclaimerTips":
                            if (tipsResp != null && !tipsResp.IsError && !TextUtils.isEmpty(tipsResp.title))
                            {
                                disclaimer_intro.setVisibility(View.VISIBLE);
                                disclaimer_intro.setText(tipsResp.title);
                            }
                            break;
                    }
                    break;
                case GET_FORECAST_LIST_URL:
                    ForecastListResp forecastListResp = JSON.parseObject(result.toJSONString(), ForecastListResp.class);
                    // Weather is shown only for domestic routes and a non-empty city list; an
                    // error, an empty list or a global route hides the whole block.
                    if (forecastListResp != null && !forecastListResp.IsError && forecastListResp.cityAndDayRespList != null && !forecastListResp.cityAndDayRespList.isEmpty()) {
                        if (!isGlobalCity()) {
                            rl_citys_forecast.setVisibility(View.VISIBLE);
                            String leaveCity = mCurrentSearchedStation.getStartStation();
                            String arriveCity = mCurrentSearchedStation.getArrivedStation();
                            for (ForecastListResp.CityAndDayRespListBean bean : forecastListResp.cityAndDayRespList) {
                                if (null != bean) {
                                    // When start and arrival names are equal, the first non-null
                                    // entry is used whatever its city, and the loop stops.
                                    if (leaveCity.equals(arriveCity)) {
                                        if (bean.forecastList.isEmpty()) {
                                            tv_leave_city_forecast.setVisibility(View.GONE);
                                            break;
                                        }
                                        tv_leave_city_forecast.setVisibility(View.VISIBLE);
                                        ForecastListResp.CityAndDayRespListBean.ForecastListBean forecastBean = bean.forecastList.get(0);
                                        tv_leave_city_forecast.setText(forecastBean.conditionDesc);
                                        tv_leave_city_forecast.setCompoundDrawablesWithIntrinsicBounds(
                                                ForecastManager.getInstance(this).getForecastResId(forecastBean.iconNum), 0, 0, 0);
                                        break;
                                    } else {
                                        // Otherwise the entry whose cityNameZH equals the start
                                        // city supplies its first forecast; the loop keeps going,
                                        // so a later matching entry overwrites an earlier one and
                                        // an empty match hides the label.
                                        if (leaveCity.equals(bean.cityNameZH)) {
                                            if (bean.forecastList.isEmpty()) {
                                                tv_leave_city_forecast.setVisibility(View.GONE);
                                                continue;
                                            }
                                            tv_leave_city_forecast.setVisibility(View.VISIBLE);
                                            ForecastListResp.CityAndDayRespListBean.ForecastListBean forecastBean = bean.forecastList.get(0);
                                            tv_leave_city_forecast.setText(forecastBean.conditionDesc);
                                            tv_leave_city_forecast.setCompoundDrawablesWithIntrinsicBounds(
                                                    ForecastManager.getInstance(this).getForecastResId(forecastBean.iconNum), 0, 0, 0);
                                        }
                                    }
                                }

                            }
                        } else {
                            rl_citys_forecast.setVisibility(View.GONE);
                        }
                    } else {
                        rl_citys_forecast.setVisibility(View.GONE);
                    }
                    break;
                // Replaces the red-packet list, drops unavailable packets and shows the welcome
                // tip only if any remain; parse failures, including a missing "redPackets" array,
                // are printed and skipped.
                case getFlightRedPacketList:
                    try {
                        boolean IsError = result.getBooleanValue("IsError");
                        if (!IsError) {
                            redPackets.clear();
                            redPackets.addAll(JSON.parseArray(result.getJSONArray("redPackets").toString(),
                                    RedPacket.class));
                            RedPacketManager.getInstance(FlightsSearchActivity.this).filterUnAvailableRedPackets(redPackets);
                            if (!(null == redPackets || redPackets.isEmpty())) {
                                renderWelcomeTips();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A bottom-button reply that fails to parse is dropped silently, leaving the bar
                // unchanged.
                case getBottomButton:
                    boolean IsError = result.getBooleanValue("IsError");
                    if (!IsError) {
                        try {
                            BottomButtonResp bottomButtonResp = JSON.parseObject(result.toString(), BottomButtonResp.class);
                            setBottomButton(bottomButtonResp);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Records 1 for a new flight user and 0 otherwise in the shared config.
                case checkNewUser:
                    CheckNewUserResp checkNewUserResp = JSON.parseObject(result.toJSONString(), CheckNewUserResp.class);
                    CommonConfig config = CommonConfigManager.getInstance(FlightsSearchActivity.this).getCommonConfig();
                    if (null != config) {
                        config.userStatus = checkNewUserResp.flightNewUser ? 1 : 0;
                    }
                    break;
            }
        }
    }

    /**
     * Only a failed forecast request changes the screen, hiding the weather block; other failures
     * leave the form unchanged.
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        if (request.getRequestOption().getHusky() == MyElongAPI.GET_FORECAST_LIST_URL) {
            rl_citys_forecast.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the packet count and the largest amount, highlighted in red: amounts 10, 30 and 20
     * give "3" packets and a maximum of 30.
     */
    private void renderWelcomeTips() {
        int maxPrice = 0;
        for (RedPacket rp : redPackets) {
            maxPrice = Math.max(maxPrice, rp.amount);
        }
        welcomeTip.setVisibility(View.VISIBLE);
        String tips = String.format(Locale.getDefault(), "您有%d个机票红包，最高可抵%d元!", redPackets.size(), maxPrice);
        welcomeTip.setText(tips);
        Utils.setSpannableText(welcomeTip, String.valueOf(maxPrice), "#ff5555");
    }

    /**
     * Rejects a search whose start and arrival codes are equal, showing a toast built from the two
     * city labels.
     */
    private boolean validate() {
        if (mCurrentSearchedStation.getStartStationCode().equals(
                mCurrentSearchedStation.getArrivedStationCode())) {
            ToastUtils.showToast(FlightsSearchActivity.this,
                    getString(R.string.diff_warning, getString(R.string.leave_citylabel),
                            getString(R.string.arrive_citylabel)));
            return false;
        }
        return true;
    }

    /**
     * Combines the checkboxes: both ticked gives "3", infant only "2", child only "1", neither an
     * empty string.
     */
    private String getIsBabySearch() {
        if (mIsSelectChild && mIsSelectBaby)
            return "3";
        if (mIsSelectBaby)
            return "2";
        if (mIsSelectChild)
            return "1";
        return "";
    }

    /**
     * Default travellers: one adult and no children, with the add buttons enabled and both minus
     * buttons disabled so counts cannot go below that.
     */
    private void initGlobalPersonNum() {
        personType = new CtripIFlightPersonNum();
        personType.adultNum = 1;
        personType.childNum = 0;
        personType.adultNumAdd_button = true;
        personType.adultNumMinus_button = false;
        personType.childrenNumAdd_button = true;
        personType.childrenNumMinus_button = false;
    }

    /**
     * A route is global when either end has market type 3, or when either city name is "香港", "澳门"
     * or "台北" even with a domestic market type.
     */
    private boolean isGlobalCity() {

        String startCity = mCurrentSearchedStation.getStartStation();
        String arrivedCity = mCurrentSearchedStation.getArrivedStation();

        if (mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3
                || mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep() == 3) {
            return true;
        }
        if ("香港".equals(startCity) || "澳门".equals(startCity) || "台北".equals(startCity) ||
                "香港".equals(arrivedCity) || "澳门".equals(arrivedCity) || "台北".equals(arrivedCity)) {
            return true;
        }
        return false;
    }

    /**
     * Saves the current route to history and rebuilds the list from what FlightSearchManager
     * returns, appending the clear-all entry. The strip is refreshed and scrolled to the start on
     * a post, after the visibility change has been applied.
     */
    private void updateHistorySearchedStations() {
        historySearchedStations.clear();
        historySearchedStations.addAll(FlightSearchManager.getInstance(this)
                .saveHistorySearchedStation(mCurrentSearchedStation));
        SearchedStation clearAll = new SearchedStation();
        clearAll.setSearchType(SearchedStation.SEARCH_TYPE_CLEAR);
        clearAll.setShowText(getString(R.string.history_clear_all));
        historySearchedStations.add(clearAll);

        history_stations_tabview.setVisibility(View.VISIBLE);
        history_stations_tabview.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyData();
                history_stations_tabview.scrollTo(0, 0);
            }
        });
    }

    private void getBannerAds() {
        BannerReq bannerReq = new BannerReq();
        bannerReq.signKey = "TJPBannerAdr";
        bannerReq.uid = User.getInstance().getCardNo() + "";
        // Banner requests identify logged-in users by card number and others by device ID.
        if (!User.getInstance().isLogin()) {
            bannerReq.uid = Utils.getDeviceID(this);
        }
        requestHttp(bannerReq, MyElongAPI.GET_BANNER, StringResponse.class);
    }

    /**
     * Both tip requests share one API and differ only by signKey; onTaskPost uses that key to
     * route the reply.
     */
    private void getTips() {
        TipsReq tipsReq = new TipsReq();
        tipsReq.signKey = "TJPTipsAdr";
        requestHttp(tipsReq, MyElongAPI.GET_FLIGHT_TIP, StringResponse.class, false);
    }

    private void getDisclaimerTip() {
        TipsReq tipsReq = new TipsReq();
        tipsReq.signKey = "TCDisclaimerTips";
        requestHttp(tipsReq, MyElongAPI.GET_FLIGHT_TIP, StringResponse.class);
    }


    /**
     * Asks for weather for the leave date and both city names; when ForecastManager returns no
     * request, nothing is sent and the weather block keeps its layout state.
     */
    private void getForecastList() {
        ForecastListReq forecastListReq = ForecastManager.getInstance(this).buildForecastListReq(
                DateTimeUtils.formatCalendarToDateString(leaveDate), mCurrentSearchedStation.getStartStation(),
                mCurrentSearchedStation.getArrivedStation());
        if (forecastListReq != null) {
            requestHttp(forecastListReq, MyElongAPI.GET_FORECAST_LIST_URL, StringResponse.class);
        }
    }

    private void reqCheckNewUser() {
        CheckNewUserReq req = new CheckNewUserReq();
        requestHttp(req, MyElongAPI.checkNewUser, StringResponse.class, false);
    }

    /**
     * A bottom bar passed in the intent is used directly; otherwise it is requested from the
     * server.
     */
    private void getBottomButton() {
        if (null != getIntent().getSerializableExtra("bottom_button")) {
            BottomButtonResp bottomButtonResp = (BottomButtonResp) getIntent().getSerializableExtra("bottom_button");
            setBottomButton(bottomButtonResp);
        } else {
            BaseFlightRequest req = new BaseFlightRequest();
            requestHttp(req, MyElongAPI.getBottomButton, StringResponse.class, false);
        }
    }

    /**
     * The bar is filled only when the response has a non-empty button list; otherwise its layout
     * stays as it is.
     */
    private void setBottomButton(BottomButtonResp bottomButtonResp) {
        if (null != bottomButtonResp.value && !bottomButtonResp.value.isEmpty()) {
            FlightBottomNavigationView navigationView = (FlightBottomNavigationView) findViewById(R.id.flight_search_bottom_button);
            navigationView.setData(bottomButtonResp.value);
        }
    }

    /**
     * Short names are preferred for display; an empty short name falls back to the full city name.
     * The overloads below do the same for any history entry.
     */
    private String getArriveStationName() {
        return TextUtils.isEmpty(mCurrentSearchedStation.getArrivedStationShortName()) ? mCurrentSearchedStation
                .getArrivedStation() : mCurrentSearchedStation.getArrivedStationShortName();
    }

    private String getStartStationName() {
        return TextUtils.isEmpty(mCurrentSearchedStation.getStartStationShortName()) ? mCurrentSearchedStation
                .getStartStation() : mCurrentSearchedStation.getStartStationShortName();
    }

    private String getArriveStationName(SearchedStation searchedStation) {
        return TextUtils.isEmpty(searchedStation
                .getArrivedStationShortName()) ? searchedStation
                .getArrivedStation() : searchedStation.getArrivedStationShortName();
    }

    private String getStartStationName(SearchedStation searchedStation) {
        return TextUtils.isEmpty(searchedStation.getStartStationShortName()) ? searchedStation
                .getStartStation() : searchedStation.getStartStationShortName();
    }

    /**
     * Lays out the form for the trip direction and market. It resets the name animation, shows the
     * cabin row only for global routes, keeps the return date after the leave date, and shows or
     * animates the return-date field. It then stores the search type on the station and sets the
     * cabin text and code from the selected index.
     */
    private void changeLayout(boolean isRoundWay, boolean isGlobal) {
        // Clearing the flag first makes setCityNameAnim set the names without the slide animation.
        mIsHistoryTabClick = false;
        setCityNameAnim();

        if (!isGlobal) {
            ll_space_select_wrapper.setVisibility(View.GONE);
        } else {
            ll_space_select_wrapper.setVisibility(View.VISIBLE);
        }
        if (isRoundWay) {
            // A return date before the leave date is moved to three days after it, so a leave date
            // on day 20 with a return on day 18 becomes a return on day 23.
            if (leaveDate.after(arrivalDate)) {
                arrivalDate = (Calendar) leaveDate.clone();
                arrivalDate.add(Calendar.DAY_OF_MONTH, 3);
                setArrivalDate(arrivalDate);
            } else {
                setArrivalDate(arrivalDate);
            }
        }
        if (!isGlobal) {
            // The return field slides in only when it was hidden and slides out only when it was
            // visible; otherwise its visibility is set directly, avoiding a repeated animation.
            if (isRoundWay && flightssearch_arrivedate_trigger.getVisibility() == View.GONE) {
                Animation rightIn = AnimationUtils.loadAnimation(this,
                        R.anim.slide_date_right_in);
                flightssearch_arrivedate_trigger.setVisibility(View.VISIBLE);
                flightssearch_arrivedate_trigger.startAnimation(rightIn);
            } else if (!isRoundWay && flightssearch_arrivedate_trigger.getVisibility() == View.VISIBLE) {
                Animation rightOut = AnimationUtils.loadAnimation(this,
                        R.anim.slide_date_right_out);
                rightOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flightssearch_arrivedate_trigger.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                flightssearch_arrivedate_trigger.startAnimation(rightOut);
            } else {
                flightssearch_arrivedate_trigger.setVisibility(isRoundWay ? View.VISIBLE
                        : View.GONE);
            }
            flightsearch_arrive_dayofweek.setVisibility(isRoundWay ? View.VISIBLE : View.GONE);
            iv_global_round_close.setVisibility(View.GONE);
            flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            select_peopple_num.setVisibility(View.GONE);
            right_arrow_icon.setVisibility(View.VISIBLE);
        } else {
            flightssearch_arrivedate_trigger.setVisibility(View.VISIBLE);
            if (isRoundWay) {
                iv_global_round_close.setVisibility(View.VISIBLE);
                flightsearch_arrive_dayofweek.setVisibility(View.VISIBLE);
                flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                iv_global_round_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsGlobalSingle = true;
                        changeLayout(false, true);
                    }
                });
            } else {
                // The empty text is what isRoundWay() reads to treat the global tab as one-way.
                flightsearch_arrive_date.setText("");
                iv_global_round_close.setVisibility(View.GONE);
                flightsearch_arrive_dayofweek.setVisibility(View.GONE);
                flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_single_global_date, 0, 0, 0);

            }
            select_peopple_num.setVisibility(View.VISIBLE);
            right_arrow_icon.setVisibility(View.GONE);

        }
        // The day label counts both ends: if DateTimeUtils.getIntervalDays reports 3 days between
        // the dates, it shows "4天". Global one-way trips keep the empty label visible, and
        // domestic one-way trips hide it.
        if (isRoundWay) {
            tv_interval_days.setVisibility(View.VISIBLE);
            int interval_days = DateTimeUtils.getIntervalDays(leaveDate, arrivalDate) + 1;
            tv_interval_days.setText(String.format("%s天", interval_days));
        } else {
            tv_interval_days.setText("");
            tv_interval_days.setVisibility(isGlobal ? View.VISIBLE : View.GONE);
        }
        mCurrentSearchedStation.setSearchType(isRoundWay ? SearchedStation.SEARCH_TYPE_RETURN : SearchedStation.SEARCH_TYPE_SINGLE);
        // Cabin code by index: global 0, 1, 2 give "Y", "C", "F", and domestic 0, 1 give "Y",
        // "F,C"; other indices leave the previous code in place.
        if (isGlobalCity()) {
            space_select_text.setText(mSeatTypesGlobal[mSelectedIndexGlobal]);
            if (mSelectedIndexGlobal == 0) {
                m_seatType = "Y";
            } else if (mSelectedIndexGlobal == 1) {
                m_seatType = "C";
            } else if (mSelectedIndexGlobal == 2) {
                m_seatType = "F";
            }
        } else {
            space_select_text.setText(mSeatTypesDomestic[mSelectedIndexDomestic]);
            if (mSelectedIndexDomestic == 0) {
                m_seatType = "Y";
            } else if (mSelectedIndexDomestic == 1) {
                m_seatType = "F,C";
            }
        }
        // The child and infant row is shown only for domestic routes.
        rl_child_baby_select.setVisibility(isGlobal ? View.GONE : View.VISIBLE);
    }

    /**
     * Offers the cabin list for the current market, preselecting the shown text, and on selection
     * stores the text, its index and the matching cabin code.
     */
    public void onValueSelected() {
        final List<String> spaceData = new ArrayList<>();
        String currentSelectString = space_select_text.getText().toString();
        if (isGlobalCity()) {
            Collections.addAll(spaceData, mSeatTypesGlobal);
        } else {
            Collections.addAll(spaceData, mSeatTypesDomestic);
        }

        SpaceSelectDialog dialog = new SpaceSelectDialog(FlightsSearchActivity.this, spaceData, currentSelectString);
        dialog.setOnSpaceSelectListener(new SpaceSelectDialog.onSpaceSelectListener() {
            @Override
            public void onSpaceSelect(String selectString) {
                space_select_text.setText(selectString);
                if (isGlobalCity()) {
                    // The index is found by exact text match; with no match the previous index
                    // stays, and with duplicates the last one wins.
                    for (int i = 0; i < mSeatTypesGlobal.length; i++) {
                        if (mSeatTypesGlobal[i].equals(selectString)) {
                            mSelectedIndexGlobal = i;
                        }
                    }
                    // Unknown indices fall back to "Y" here, unlike changeLayout, which leaves the
                    // previous code.
                    switch (mSelectedIndexGlobal) {
                        case 0:
                            m_seatType = "Y";
                            break;
                        case 1:
                            m_seatType = "C";
                            break;
                        case 2:
                            m_seatType = "F";
                            break;
                        default:
                            m_seatType = "Y";
                            break;
                    }
                } else {
                    for (int i = 0; i < mSeatTypesDomestic.length; i++) {
                        if (mSeatTypesDomestic[i].equals(selectString)) {
                            mSelectedIndexDomestic = i;
                        }
                    }
                    switch (mSelectedIndexDomestic) {
                        case 0:
                            m_seatType = "Y";
                            break;
                        case 1:
                            m_seatType = "F,C";
                            break;
                        default:
                            m_seatType = "Y";
                            break;
                    }
                }

            }
        });

        dialog.show();

    }

    /**
     * Ignores a missing calendar; otherwise stores it and shows month and day with the week day.
     * Calendar.MONTH is zero-based, so MONTH 0 and day 5 display as "1月5日".
     */
    private void setLeaveDate(Calendar calendar) {
        if (null != calendar) {
            leaveDate = calendar;
            flightsearch_leave_date.setText(String.format(Locale.getDefault(),
                    "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            flightsearch_leave_dayofweek.setText(DateTimeUtils.getShowWeekDay(calendar, false));
        }
    }

    private void setArrivalDate(Calendar calendar) {
        if (null != calendar) {
            arrivalDate = calendar;
            flightsearch_arrive_date.setText(String.format(Locale.getDefault(),
                    "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            flightsearch_arrive_dayofweek.setText(DateTimeUtils.getShowWeekDay(calendar, false));
        }
    }

    /**
     * TimeZone.hasSameRules compares raw offset and daylight rules, not zone ids, so any zone with
     * the same rules as Asia/Shanghai passes without a prompt.
     */
    private void checkSystemTimeZone() {
        TimeZone systemTimeZone = TimeZone.getDefault();
        TimeZone beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        if (!systemTimeZone.hasSameRules(beijingTimeZone)) {
            DialogUtils.showConfirmDialog(this, getString(R.string.time_zone_worning), null,
                    R.string.confirm, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the system date settings; cancel just
                            // closes the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent("android.settings.DATE_SETTINGS");
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * A normal history tab reloads the history list, copies the tapped entry as the current route,
     * saves it and redraws with the slide animation. The clear-all tab empties the stored and
     * shown history and hides the strip.
     */
    @Override
    public void onTabClicked(HorizontalTabView parentTabView, View tabView,
                             int position) {
        SearchedStation searchedStation = (SearchedStation) parentTabView
                .getItemAtPosition(position);
        if (null != searchedStation) {
            if (searchedStation.getSearchType() != SearchedStation.SEARCH_TYPE_CLEAR) {
                EventReportTools.sendPageSpotEvent("FlightPage",
                        "HomeSearchHistory");
                mIsHistoryTabClick = true;
                historySearchedStations.clear();
                historySearchedStations.addAll(FlightSearchManager.getInstance(this)
                        .getHistorySearchedStation());

                SearchedStation clearAll = new SearchedStation();
                clearAll.setSearchType(SearchedStation.SEARCH_TYPE_CLEAR);
                clearAll.setShowText(getString(R.string.history_clear_all));
                historySearchedStations.add(clearAll);

                // Cloning keeps later edits to the current route from changing the history entry
                // shown in the strip.
                mCurrentSearchedStation = searchedStation.clone();
                FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(
                        mCurrentSearchedStation);

                renderCityView();
            } else {
                FlightSearchManager.getInstance(this).clearHistorySearchedStation();
                historySearchedStations.clear();
                history_stations_tabview.setVisibility(View.GONE);
                history_stations_tabview.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyData();
                        history_stations_tabview.scrollTo(0, 0);
                    }
                });
            }
        }
    }

    /**
     * Sends the new-user check, then shows the configured function guide once per guide key. Type
     * 1 loads its image first and shows an image dialog; type 2 shows a text dialog only when both
     * its text and close text are set.
     */
    public void updateFunctionGuide() {
        // The check runs even when no guide is configured.
        reqCheckNewUser();
        CommonConfig config = CommonConfigManager.getInstance(this).getCommonConfig();
        final FunctionGuide guide = config.functionGuide;
        if (null == guide || TextUtils.isEmpty(guide.key)) {
            return;
        }
        // each guide is shown only once
        boolean keyValues = PreferencesUtil.getBooleanByName(this, guide.key, false);
        if (keyValues) {
            return;
        }
        // The key is marked as shown before the dialog appears, so a failed image load still
        // counts as shown.
        PreferencesUtil.setBooleanByName(this, guide.key, true);
        if (guide.type == 1 && !TextUtils.isEmpty(guide.iconUrl)) {
            ImageLoader.getInstance().loadImage(guide.iconUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The image loads asynchronously, so the dialog is skipped if the activity is
                    // finishing by then.
                    if (!isFinishing()) {
                        GuideImageDialog dialog = new GuideImageDialog.Builder(FlightsSearchActivity.this)
                                .setFunctionGuide(guide).setBitmap(loadedImage).create();
                        dialog.show();
                    }
                }
            });
        }
        if (guide.type == 2 && !(TextUtils.isEmpty(guide.showText) || TextUtils.isEmpty(guide.closeText))) {
            GuideTextDialog dialog = new GuideTextDialog.Builder(this).setFunctionGuide(guide).create();
            dialog.show();
        }
    }

    /**
     * Returns the current time from CalendarUtils truncated to midnight, so date comparisons in
     * onStart and compareDateWithLocal work on whole days.
     */
    private Calendar getCalendarInstance() {
        Calendar result = CalendarUtils.getCalendarInstance();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    private int mCount;
    /**
     * Counts mCount down every 500 ms and alternates the tip icon while the count stays positive:
     * odd values show the open icon and even ones the closed icon.
     */
    private Runnable changeTipsIconRunnable = new Runnable() {
        @Override
        public void run() {
            mCount--;
            if (mCount > 0) {
                iv_flight_tips_icon.setImageResource(mCount % 2 == 1 ? R.drawable.search_tip_open : R.drawable.search_tip_close);
                iv_flight_tips_icon.postDelayed(this, 500);
            }
        }
    };

    /**
     * Starting at 6 with the closed icon gives five swaps at counts 5 to 1, ending on the open
     * icon about 2.5 s later. A new tips reply restarts the count, but a runnable already posted
     * keeps running.
     */
    private void startChangeTipsIcon() {
        mCount = 6;
        iv_flight_tips_icon.setImageResource(R.drawable.search_tip_close);
        iv_flight_tips_icon.postDelayed(changeTipsIconRunnable, 500);
    }
}
