/*
 * Describes one overseas hotel city for lists and suggestions. It pairs the overseas name, number,
 * pinyin, code and country with an optional domestic city id and name. Values are set one by one
 * through the setters, and compareTo lets a list of cities be sorted into letter groups by the
 * first pinyin letter.
 */
package com.velralio.entity;

import com.dp.android.elong.Utils;
import com.velralio.infrastructure.entity.ElongTravelEntity;

import java.io.Serializable;

/**
 * 国际酒店城市信息实体
 *
 */
public class GlobalHotelCityInfo implements Serializable, ElongTravelEntity, Comparable<GlobalHotelCityInfo> {
    private String cityName;
    private String cityNum;
    /**
     * cityPy is the only field compareTo reads; the other fields have no effect on order.
     */
    private String cityPy;
    private String cityCode;
    private String country;
    /**
     * composedName, composedId and composedSugType are set from outside; nothing here derives them
     * from cityName or country.
     */
    private String composedName;
    /**
     * 组合后的城市id
     **/
    public int composedId;
    /**
     * 组合后的sug类型
     **/
    private int composedSugType;
    /**国内酒店城市id
     **/
    private String chinaCityId;
    /**国内酒店城市名称
     **/
    private String chinaCityName;

    private String advisedkeyword;

    /**
     * chinaCity defaults to false and is independent of chinaCityId and chinaCityName; setting one
     * does not change the others.
     */
    private boolean chinaCity;

    /**
     * isGAT is a plain int with no range check, read and written through getIsGAT and setIsGAT.
     */
    private int isGAT;

    public int getIsGAT () {
        return isGAT;
    }

    public void setIsGAT (final int isGAT) {
        this.isGAT = isGAT;
    }

    /**
     * 获取城市名称
     *
     * @return 城市名称
     */
    public String getCityName () {
        return cityName;
    }

    /**
     * 设置城市名称
     *
     * @param cityName
     */
    public void setCityName (final String cityName) {
        this.cityName = cityName;
    }

    /**
     * 获取城市编号
     *
     * @return 城市编号
     */
    public String getCityNum () {
        return cityNum;
    }

    /**
     * 设置城市编号
     *
     * @param cityNum
     */
    public void setCityNum (final String cityNum) {
        this.cityNum = cityNum;
    }

    /**
     * 获取城市三字码
     *
     * @return
     */
    public String getCityCode () {
        return cityCode;
    }

    /**
     * 设置城市三字码
     *
     * @param cityCode
     */
    public void setCityCode (final String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * 获取国家中文名
     *
     * @return
     */
    public String getCountry () {
        return country;
    }

    /**
     * 设置国家中文名
     *
     * @param country
     */
    public void setCountry (final String country) {
        this.country = country;
    }

    /**
     * 获取城市拼音
     *
     * @return
     */
    public String getCityPy () {
        return cityPy;
    }

    /**
     * 设置城市拼音
     *
     * @param cityPy
     */
    public void setCityPy (final String cityPy) {
        this.cityPy = cityPy;
    }

    /**
     * 获取组合后城市名
     *
     * @return
     */
    public String getComposedName () {
        return composedName;
    }

    /**
     * 设置组合后城市名
     *
     * @param composedName
     */
    public void setComposedName (final String composedName) {
        this.composedName = composedName;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo (final GlobalHotelCityInfo o) {

        // This uses the same ordering as CityInfo: the first letter of cityPy only, with case
        // ignored. A city whose cityPy is null or empty compares as 0.
        if (getCityPy() != null && !getCityPy().isEmpty()
                && o.getCityPy() != null && !o.getCityPy().isEmpty()
                && !Utils.isEmptyString(getCityPy().substring(0, 1))
                && !Utils.isEmptyString(o.getCityPy().substring(0, 1))) {
            // Example: cityPy "shanghai" against "Beijing" compares "S" with "B", 83 - 66 = 17, so
            // Shanghai sorts after Beijing. "beijing" against "Bangkok" gives 0, so cities that
            // share a first letter are left unordered among themselves.
            return getCityPy().substring(0, 1).toUpperCase()
                    .compareTo(o.getCityPy().substring(0, 1).toUpperCase());
        } else {
            // This branch is reached when either pinyin is null or empty. When this city has a
            // pinyin, o.getCityPy() is called without a check, so a null argument throws
            // NullPointerException.
            return 0;
        }

    }

    /**
     * @return String
     */
    public String getAdvisedkeyword () {
        return advisedkeyword;
    }

    /**
     * @param advisedkeyword
     */
    public void setAdvisedkeyword (final String advisedkeyword) {
        this.advisedkeyword = advisedkeyword;
    }

    /**
     * @return boolean
     */
    public boolean isChinaCity () {
        return chinaCity;
    }

    /**
     * @param chinaCity
     */
    public void setChinaCity (final boolean chinaCity) {
        this.chinaCity = chinaCity;
    }

    public String getChinaCityId () {
        return chinaCityId;
    }

    public void setChinaCityId (final String chinaCityId) {
        this.chinaCityId = chinaCityId;
    }

    public String getChinaCityName () {
        return chinaCityName;
    }

    public void setChinaCityName (final String chinaCityName) {
        this.chinaCityName = chinaCityName;
    }

    public int getComposedSugType () {
        return composedSugType;
    }

    public void setComposedSugType (final int composedSugType) {
        this.composedSugType = composedSugType;
    }

    /**
     * composedId is also public, so code can read or write it directly as well as through these
     * accessors.
     */
    public int getComposedId () {
        return composedId;
    }

    public void setComposedId (final int composedId) {
        this.composedId = composedId;
    }

}
