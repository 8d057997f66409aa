/*
 * Carries the fields of a flight search: both cities by code and name, the search type, the cabin
 * classes, the departure and return dates, and the travellers. It is Serializable and is filled
 * through its setters.
 */
package com.velralio.taoflight.entity;

import com.velralio.taoflight.entity.global.request.TravelersInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Search input handed to the international flight list as JSON.
 */
public class FlightGlobalOrderInfo implements Serializable {
    /**
     * A fixed version id, so serialized instances stay readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String departCityCode;
    private String arriveCityCode;
    private String departCityName;
    private String arriveCityName;
    private int searchType;
    private String classTypes;
    private String departDate;
    private String returnDate;
    /**
     * Starts as an empty, non-null list and has no setter, so travellers are added to the list
     * that getTravelersInfo returns.
     */
    private List<TravelersInfo> travelersInfo = new ArrayList<TravelersInfo>();

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(String classTypes) {
        this.classTypes = classTypes;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Returns the field itself, not a copy, so adding to or removing from the result changes this
     * object.
     */
    public List<TravelersInfo> getTravelersInfo() {
        return travelersInfo;
    }
}
