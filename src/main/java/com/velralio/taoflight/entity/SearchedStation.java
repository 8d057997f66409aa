/*
 * Searched route entry holding start and arrival names, short names, display text, station and
 * airport codes, the domestic or international type and the single or return trip type. Two nested
 * subclasses preset a default international route and a default domestic route. equals matches on
 * names, short names, station codes and the two type values, hashCode uses a subset of those, and
 * compareTo sorts by newest searchedTime first. clone gives a shallow copy, and every field is a
 * String or a primitive.
 */
package com.velralio.taoflight.entity;

public class SearchedStation implements Comparable<SearchedStation>, Cloneable {

	private String startStation;
	private String arrivedStation;
	private String startStationShortName; // 上海浦东
	private String arrivedStationShortName;
	private String showText; // 上海浦东-北京虹桥
	/** 飞机场代码 **/
	private String depAirportCode; // 上海浦东CODE
	private String arrAirportCode;// 北京虹桥CODE
	private long searchedTime;
	/**
	 * searchType holds one of these values; the field's own comment labels 2 as single and 3 as
	 * return.
	 */
	public static final int SEARCH_TYPE_SINGLE = 2;
	public static final int SEARCH_TYPE_RETURN = 3;
	public static final int SEARCH_TYPE_CLEAR = 4;
	/**
	 * Values for stationType, matching its comment's labels: 0 domestic, 1 international.
	 */
	public static final int STATION_TYPE_HOME = 0;
	public static final int STATION_TYPE_GLOBAL = 1;
	/** 国际国内等等 */
	private int stationType; // 0 国内 1 国际
	private String startStationCode;
	private String arrivedStationCode;
	private int flight_Demostic_Global_Type_dep;
	private int flight_Demostic_Global_Type_arr;

	private int searchType; // 2 单程 3 往返
	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getArrivedStation() {
		return arrivedStation;
	}

	public void setArrivedStation(String arrivedStation) {
		this.arrivedStation = arrivedStation;
	}

	public String getStartStationShortName() {
		return startStationShortName;
	}

	public void setStartStationShortName(String startStationShortName) {
		this.startStationShortName = startStationShortName;
	}

	public String getArrivedStationShortName() {
		return arrivedStationShortName;
	}

	public void setArrivedStationShortName(String arrivedStationShortName) {
		this.arrivedStationShortName = arrivedStationShortName;
	}

	public String getArrAirportCode() {
		return arrAirportCode;
	}

	public void setArrAirportCode(String arrAirportCode) {
		this.arrAirportCode = arrAirportCode;
	}

	public String getDepAirportCode() {
		return depAirportCode;
	}

	public void setDepAirportCode(String depAirportCode) {
		this.depAirportCode = depAirportCode;
	}

	public int getStationType() {
		return stationType;
	}

	public void setStationType(int stationType) {
		this.stationType = stationType;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public long getSearchedTime() {
		return searchedTime;
	}

	public void setSearchedTime(long searchedTime) {
		this.searchedTime = searchedTime;
	}

	public String getStartStationCode() {
		return startStationCode;
	}

	public void setStartStationCode(String startStationCode) {
		this.startStationCode = startStationCode;
	}

	public String getArrivedStationCode() {
		return arrivedStationCode;
	}

	public void setArrivedStationCode(String arrivedStationCode) {
		this.arrivedStationCode = arrivedStationCode;
	}

	public int getFlight_Demostic_Global_Type_arr() {
		return flight_Demostic_Global_Type_arr;
	}

	public void setFlight_Demostic_Global_Type_arr(
			int flight_Demostic_Global_Type_arr) {
		this.flight_Demostic_Global_Type_arr = flight_Demostic_Global_Type_arr;
	}

	public int getFlight_Demostic_Global_Type_dep() {
		return flight_Demostic_Global_Type_dep;
	}

	public void setFlight_Demostic_Global_Type_dep(
			int flight_Demostic_Global_Type_dep) {
		this.flight_Demostic_Global_Type_dep = flight_Demostic_Global_Type_dep;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	/**
	 * Default international search: a single trip from Beijing (BJS) to Los Angeles (LAX), with
	 * departure marker 2 and arrival marker 3. Short names, airport codes and display text stay
	 * null.
	 */
	public static final class DefaultSearchedStationGlobal extends
			SearchedStation {
		public DefaultSearchedStationGlobal() {
			setFlight_Demostic_Global_Type_arr(3);
			setFlight_Demostic_Global_Type_dep(2);
			setSearchType(SEARCH_TYPE_SINGLE);
			setStationType(STATION_TYPE_GLOBAL);
			setStartStation("北京");
			setArrivedStation("洛杉矶");
			setStartStationCode("BJS");
			setArrivedStationCode("LAX");
		}
	}

	/**
	 * Default domestic search: a single trip from Beijing (BJS) to Shanghai (SHA), with both
	 * markers set to 2 and the other optional fields left null.
	 */
	public static final class DefaultSearchedStationHome extends
			SearchedStation {
		public DefaultSearchedStationHome() {
			setFlight_Demostic_Global_Type_arr(2);
			setFlight_Demostic_Global_Type_dep(2);
			setStationType(STATION_TYPE_HOME);
			setSearchType(SEARCH_TYPE_SINGLE);
			setStartStation("北京");
			setArrivedStation("上海");
			setStartStationCode("BJS");
			setArrivedStationCode("SHA");
		}
	}
	
	/**
	 * Compares station type, search type, names, short names and station codes; airport codes,
	 * display text, searchedTime and the type markers are ignored. o is cast without a type check,
	 * and the four name and code fields are dereferenced, so both sides need them to be non-null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		SearchedStation that = (SearchedStation) o;
		// Passes through getShortName so a null short name matches an empty one, as in the
		// presets, which never set short names.
		final String startStationShortName = getShortName(this.startStationShortName);
		final String arrivedStationShortName = getShortName(this.arrivedStationShortName);
		final String thatStartStationShortName = getShortName(that.startStationShortName);
		final String thatArrivedStationShortName = getShortName(that.arrivedStationShortName);
		return stationType == that.stationType &&
				searchType == that.searchType &&
				startStation.equals(that.startStation) &&
				startStationShortName.equals(thatStartStationShortName) &&
				arrivedStationShortName.equals(thatArrivedStationShortName) &&
				arrivedStation.equals(that.arrivedStation) &&
				startStationCode.equals(that.startStationCode) &&
				arrivedStationCode.equals(that.arrivedStationCode);
	}

	private String getShortName(String startStationShortName) {
		return startStationShortName == null ? "" : startStationShortName;
	}

	/**
	 * Uses only startStation, arrivedStation and the two type ints, all of which equals also
	 * compares, so equal entries share a hash.
	 */
	@Override
	public int hashCode() {
		int result = startStation.hashCode();
		result = 31 * result + arrivedStation.hashCode();
		result = 31 * result + stationType;
		result = 31 * result + searchType;
		return result;
	}

	@Override
	public SearchedStation clone() {
		SearchedStation o = null;
		try {
			o = (SearchedStation) super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public int compareTo(SearchedStation another) {
		if (this.searchedTime > another.getSearchedTime()) {
			return -1;
		} else if (this.searchedTime < another.getSearchedTime()) {
			return 1;
		} else {
			return 0;
		}
	}
}
