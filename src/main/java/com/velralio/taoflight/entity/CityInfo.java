/*
 * Serializable city record holding names, search spellings, ids, country data and its airports,
 * and sortable by the initial of its simple spelling. The six-argument constructor fills the name,
 * English name, both spellings, id and country code. The three-letter code and the public fields
 * must be set afterwards.
 */
package com.velralio.taoflight.entity;

import com.velralio.taoflight.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable, Comparable<CityInfo> {
    /**
     * Fixed version id, so serialized instances stay readable as long as this value is unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String englishName;
    private String fullLetter;//搜索用的
    private String simpleLetter;//搜索用的
    private String threeLetter;

    public boolean isPlaceHolder;//是否是占位符
    public ArrayList<String> airports;
    public ArrayList<AirInfo> airInfos;
    private String id;
    public String firstLatter;
    private String countryCode;
    public String countryName;
    public String CityCode;

    public CityInfo() {
    }

    public CityInfo(String name, String englishName, String fullLetter, String simpleLetter, String id, String countryCode) {
        this.name = name;
        this.englishName = englishName;
        this.fullLetter = fullLetter;
        this.simpleLetter = simpleLetter;
        this.id = id;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullLetter() {
        return fullLetter;
    }

    public void setFullLetter(String fullLetter) {
        this.fullLetter = fullLetter;
    }

    public String getSimpleLetter() {
        return simpleLetter;
    }

    public void setSimpleLetter(String simpleLetter) {
        this.simpleLetter = simpleLetter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getThreeLetter() {
        return threeLetter;
    }

    public void setThreeLetter(String threeLetter) {
        this.threeLetter = threeLetter;
    }

    @Override
    public String toString() {
        return "CityInfo [name=" + name + ", englishName=" + englishName
                + ", fullLetter=" + fullLetter + ", simpleLetter="
                + simpleLetter + ", redPacketId=" + id + ", countryCode="
                + countryCode + "]";
    }

    /**
     * Orders only by the first character of simpleLetter, upper-cased. So 'bj' and 'Bz' compare
     * equal, and 'bj' against 'sh' compares 'B' with 'S' and gives a negative result. If
     * StringUtils.isEmpty reports either side's simpleLetter as empty, the result is 0, so such
     * cities neither rise nor sink in a sort.
     */
    public int compareTo(CityInfo another) {
        int i = 0;
        if (!StringUtils.isEmpty(getSimpleLetter()) && !StringUtils.isEmpty(another.getSimpleLetter())) {
            // substring(0, 1) is reached only after both strings have passed the emptiness check
            // above.
            i = this.getSimpleLetter().substring(0, 1).toUpperCase().compareTo(another.getSimpleLetter().substring(0, 1).toUpperCase());
        }
        return i;
    }
}
