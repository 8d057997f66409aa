package com.velralio.taoflight.entity;

import java.io.Serializable;

/**
 * Order-page input. The three-letter codes start as empty strings rather than null, so reading
 * them before a setter runs gives "".
 */
public class FlightPlaceOrderInfo implements Serializable {

    public static final long serialVersionUID = 1L;
    public String s_departCity;//出发城市
    public String s_arriveCity;//达到城市
    public int from;
    public String insuranceNeed;
    /**
     * No setter exists for this field; it stays null until the public field is assigned.
     */
    public int[] customerIdType;
    public String classTypes;//国内外机舱等级

    //出发三字码、到达三字码
    public String leaveCityThreeLetter = "";
    public String arriveCityThreeLetter = "";

    /**
     * @param s_departCity the s_departCity to set
     */
    public void setS_departCity(String s_departCity) {
        this.s_departCity = s_departCity;
    }

    /**
     * @param s_arriveCity the s_arriveCity to set
     */
    public void setS_arriveCity(String s_arriveCity) {
        this.s_arriveCity = s_arriveCity;
    }

    /**
     * @param insuranceNeed the insuranceNeed to set
     */
    public void setInsuranceNeed(String insuranceNeed) {
        this.insuranceNeed = insuranceNeed;
    }


    /**
     * @param leaveCityThreeLetter the leaveCityThreeLetter to set
     */
    public void setLeaveCityThreeLetter(String leaveCityThreeLetter) {
        this.leaveCityThreeLetter = leaveCityThreeLetter;
    }

    /**
     * @param arriveCityThreeLetter the arriveCityThreeLetter to set
     */
    public void setArriveCityThreeLetter(String arriveCityThreeLetter) {
        this.arriveCityThreeLetter = arriveCityThreeLetter;
    }

    public String getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(String classTypes) {
        this.classTypes = classTypes;
    }
}
