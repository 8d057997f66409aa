/*
 * Serializable country record with a code, Chinese and English names, a three-letter sign and the
 * full pinyin spelling, sortable by pinyin initial.
 */
package com.velralio.taoflight.entity;

import com.velralio.taoflight.utils.StringUtils;

import java.io.Serializable;

public class IFlightCountryInfo implements Serializable, Comparable<IFlightCountryInfo>{

	private static final long serialVersionUID = 1L;
    private String CountryCode;
    private String CountryName;
    private String CountryNameEn;
    private String CountryThreeSign;
    private String FullSpellPinyin;
    
    public String getCountryCode() {
		return CountryCode;
	}
	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public String getCountryNameEn() {
		return CountryNameEn;
	}
	public void setCountryNameEn(String countryNameEn) {
		CountryNameEn = countryNameEn;
	}
	public String getCountryThreeSign() {
		return CountryThreeSign;
	}
	public void setCountryThreeSign(String countryThreeSign) {
		CountryThreeSign = countryThreeSign;
	}
	public String getFullSpellPinyin() {
		return FullSpellPinyin;
	}
	public void setFullSpellPinyin(String fullSpellPinyin) {
		FullSpellPinyin = fullSpellPinyin;
	}
	
	/**
	 * Compares the upper-cased first letters of FullSpellPinyin, so 'beijing' against 'Aomen'
	 * compares 'B' with 'A' and gives a positive result. When only this side's pinyin is empty it
	 * returns -1, which places this country first. When only the other side's is empty it returns
	 * 1, and when both are empty it returns 0. Every branch overwrites the starting value of 1.
	 */
	@Override
	public int compareTo(IFlightCountryInfo another) {
	    int i =1;
	    String aPin=another.getFullSpellPinyin();
    	if(StringUtils.isNotEmpty(this.FullSpellPinyin)&&StringUtils.isNotEmpty(aPin)){
    		String oneP=this.FullSpellPinyin.substring(0, 1).toUpperCase();
    		String anP=aPin.substring(0, 1).toUpperCase();
    		i=oneP.compareTo(anP);
    	}else if(StringUtils.isEmpty(this.FullSpellPinyin)&&StringUtils.isNotEmpty(aPin)){
    		i=-1;
    	}else if(StringUtils.isNotEmpty(this.FullSpellPinyin)&&StringUtils.isEmpty(aPin)){
    		i=1;
    	}else{
    		i=0;
    	}
    	
	    
		return i;
	}
    
}
