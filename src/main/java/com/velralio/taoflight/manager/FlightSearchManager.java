/*
 * Keeps the user's recent flight searches, and the last searched route for home and global
 * flights, in shared preferences as Gson JSON. The history list is also cached in memory. The save
 * and get methods load it from preferences when the cache is empty, then work on the cached list
 * and return copies. Saving removes duplicates, stamps the time, sorts, trims to five entries and
 * writes the whole list back. The last route for each type is stored under its own key and
 * replaced by a default when absent or unreadable. The remaining helpers edit a SearchedStation in
 * place.
 */
package com.velralio.taoflight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.entity.CityInfo;
import com.velralio.taoflight.entity.SearchedStation;
import com.velralio.taoflight.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FlightSearchManager extends BaseManager {

    private static final String SEARCH_STATIONS_JSON = "search_station_json";
    private static final String LATEST_SEARCH_STATION_HOME_JSON = "latest_search_station_home_json";
    private static final String LATEST_SEARCH_STATION_GLOBAL_JSON = "latest_search_station_global_json";
    /**
     * 最大本地存储搜索数，默认是5个历史搜索纪录
     */
    private static final int MAX_HISTORY_RECORDS = 5;

    /**
     * Keeps the Context from the first getInstance call for all preference access.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FlightSearchManager INSTANCE;

    /**
     * In-memory copy of the stored history; when empty it is reloaded from preferences on the next
     * save or get.
     */
    private ArrayList<SearchedStation> mSearchedStations = new ArrayList<>();

    private FlightSearchManager(Context context) {
        super(context);
    }

    public static FlightSearchManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightSearchManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlightSearchManager(context);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 保存完成后，返回list用于刷新最新的ui
     */
    public ArrayList<SearchedStation> saveHistorySearchedStation(SearchedStation searchedStation) {
        //校验参数不为null
        if (searchedStation == null) {
            throw new IllegalArgumentException("searchedStation should not be null");
        }
        if (mSearchedStations.isEmpty()) {
            // Loads the stored history first so the new entry is merged with it, rather than the
            // write below replacing it.
            ArrayList<SearchedStation> sss = _getHistorySearchedStation();
            if ((sss != null) && !sss.isEmpty()) {
                mSearchedStations.addAll(sss);
            }
        }
        //必须要去重
        filterRepeatItems(searchedStation, mSearchedStations);
        // A clone is time-stamped and stored in place of the argument; entries equal to the
        // argument were already removed above.
        SearchedStation ss = searchedStation.clone();
        ss.setSearchedTime(System.currentTimeMillis());
        mSearchedStations.add(ss);
        // Uses SearchedStation's natural ordering; the trim below then drops whatever sorts last.
        Collections.sort(mSearchedStations);
        //超出最大本地存储的历史搜索纪录数时，移除排在末尾的纪录
        while (mSearchedStations.size() > MAX_HISTORY_RECORDS) {
            mSearchedStations.remove(mSearchedStations.size() - 1);
        }
        // The whole trimmed list is rewritten each time, so the stored history and the cache
        // match.
        PreferencesUtil.setStringByName(mContext, SEARCH_STATIONS_JSON, new Gson().toJson(mSearchedStations));
        // A copy is returned so callers can change the list without touching the cache.
        return new ArrayList<>(mSearchedStations);
    }

    public ArrayList<SearchedStation> getHistorySearchedStation() {
        if (mSearchedStations.isEmpty()) {
            ArrayList<SearchedStation> sss = _getHistorySearchedStation();
            if (sss != null && !sss.isEmpty()) {
                mSearchedStations.addAll(sss);
            }
        }
        return new ArrayList<>(mSearchedStations);
    }

    private ArrayList<SearchedStation> _getHistorySearchedStation() {
        ArrayList<SearchedStation> searchedStations = null;
        // Returns null when nothing is stored or the JSON cannot be parsed; both callers treat
        // either case as empty history.
        String json = PreferencesUtil.getStringByName(mContext, SEARCH_STATIONS_JSON, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<ArrayList<SearchedStation>>() {
                }.getType();
                searchedStations = gson.fromJson(json, type);
            } catch (Exception e) {
                //ignore
            }
        }
        return searchedStations;
    }

    /**
     * @param stationType stationType 为0时读取home的纪录，否则读取global的纪录
     * @return SearchedStation
     */
    public SearchedStation getLatestHistorySearchedStation(int stationType) {
        String saveKey;
        // Only 0 selects the home key; any other value reads the global one.
        if (stationType == 0) {
            saveKey = LATEST_SEARCH_STATION_HOME_JSON;
        } else {
            saveKey = LATEST_SEARCH_STATION_GLOBAL_JSON;
        }
        String json = PreferencesUtil.getStringByName(mContext, saveKey, null);
        Gson gson = new Gson();
        SearchedStation searchedStation = null;
        if (TextUtils.isEmpty(json)) {
            //当没有默认值的时候,设置默认值
            if (stationType == 0) {
                searchedStation = new SearchedStation.DefaultSearchedStationHome();
            } else {
                searchedStation = new SearchedStation.DefaultSearchedStationGlobal();
            }
            // The default is persisted so later reads find a stored value.
            PreferencesUtil.setStringByName(mContext, saveKey, gson.toJson(searchedStation));
        } else {
            try {
                searchedStation = gson.fromJson(json, SearchedStation.class);
            } catch (Exception e) {
                //ignore
            }
            //当反序列化异常时置空
            if (searchedStation == null) {
                // Unreadable JSON is blanked and the call repeated, which takes the default branch
                // when the blank value reads back empty.
                PreferencesUtil.setStringByName(mContext, saveKey, "");
                return getLatestHistorySearchedStation(stationType);
            }
        }
        return searchedStation;
    }

    /**
     * 分别存国内和国际的最后搜索机场
     *
     * @param searchedStation 国内和国际为不同的key进行存储
     */
    public void saveLatestHistorySearchedStation(SearchedStation searchedStation) {
        if (searchedStation == null) {
            throw new IllegalArgumentException("the params should not be null");
        }
        String s;
        // The key is chosen by the station's own type: STATION_TYPE_HOME goes to the home key, and
        // anything else to the global key.
        if (searchedStation.getStationType() == SearchedStation.STATION_TYPE_HOME) {
            s = LATEST_SEARCH_STATION_HOME_JSON;
        } else {
            s = LATEST_SEARCH_STATION_GLOBAL_JSON;
        }
        PreferencesUtil.setStringByName(mContext, s, new Gson().toJson(searchedStation));
    }


    /**
     * Swaps departure and arrival names, short names, station codes, airport codes and
     * domestic/global types on the given object in place; nothing is saved.
     */
    public void swapStation(SearchedStation searchedStation) {
        String stationTemp = searchedStation.getStartStation();
        String stationShortNameTemp = searchedStation.getStartStationShortName();

        searchedStation.setStartStation(searchedStation.getArrivedStation());
        searchedStation.setStartStationShortName(searchedStation.getArrivedStationShortName());
        searchedStation.setArrivedStation(stationTemp);
        searchedStation.setArrivedStationShortName(stationShortNameTemp);

        String codeTemp = searchedStation.getStartStationCode();
        searchedStation.setStartStationCode(searchedStation.getArrivedStationCode());
        searchedStation.setArrivedStationCode(codeTemp);

        String airCodeTemp = searchedStation.getDepAirportCode();

        searchedStation.setDepAirportCode(searchedStation.getArrAirportCode());
        searchedStation.setArrAirportCode(airCodeTemp);

        int typeTemp = searchedStation.getFlight_Demostic_Global_Type_dep();

        searchedStation.setFlight_Demostic_Global_Type_dep(searchedStation.getFlight_Demostic_Global_Type_arr());
        searchedStation.setFlight_Demostic_Global_Type_arr(typeTemp);
    }

    private void filterRepeatItems(SearchedStation searchedStation, ArrayList<SearchedStation> searchedStations) {
        Iterator<SearchedStation> iterator = searchedStations.iterator();
        while (iterator.hasNext()) {
            SearchedStation ss = iterator.next();
            // Matches use SearchedStation.equals, and every equal entry is removed, not just the
            // first.
            if (searchedStation.equals(ss)) {
                iterator.remove();
            }
        }
    }

    public void clearHistorySearchedStation() {
        PreferencesUtil.setStringByName(mContext, SEARCH_STATIONS_JSON, null);
        PreferencesUtil.setStringByName(mContext, LATEST_SEARCH_STATION_HOME_JSON, null);
        PreferencesUtil.setStringByName(mContext, LATEST_SEARCH_STATION_GLOBAL_JSON, null);
        //始终保持一个list对象的引用,所以这里选择clear
        mSearchedStations.clear();
    }

    public void updateStartThreeLetters(ArrayList<CityInfo> cityInfos, SearchedStation searchedStation) {
        if (cityInfos != null && !cityInfos.isEmpty()) {
            for (CityInfo cityInfo : cityInfos) {
                // Every city whose name equals the start station sets the code, so with duplicate
                // names the last match wins; null list entries are skipped.
                if ((cityInfo != null) && (cityInfo.getName().equals(searchedStation.getStartStation()))) {
                    searchedStation.setStartStationCode(cityInfo.getThreeLetter());
                }
            }
        }
    }

    /**
     * Same as updateStartThreeLetters, but for the arrival station.
     */
    public void updateArriveThreeLetters(ArrayList<CityInfo> cityInfos, SearchedStation searchedStation) {
        if (cityInfos != null && !cityInfos.isEmpty()) {
            for (CityInfo cityInfo : cityInfos) {
                if ((cityInfo != null) && cityInfo.getName().equals(searchedStation.getArrivedStation())) {
                    searchedStation.setArrivedStationCode(cityInfo.getThreeLetter());
                }
            }
        }
    }
}
