package com.velralio.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.utils.StringUtils;

import java.io.Serializable;

/**
 * 新酒店城市信息
 */
public class CityInfo implements Serializable, ElongTravelEntity, Comparable<CityInfo>{
	private static final long serialVersionUID = 1L;
	
	private String threeLetter;
	/**
	 * 城市名
	 */
	private String name;
	/**
	 * 城市英文名
	 */
	private String englishName;
	/**
	 * 拼音全拼
	 */
	private String fullLetter;
	/**
	 * 拼音简拼
	 */
	private String simpleLetter;
	/**
	 * 城市id
	 */
	private String id;
	/**
	 * 国家代码
	 */
	private String countryCode;
	
	public CityInfo(){
		
	}
	
	/**
	 * threeLetter is not a parameter here and stays null until setThreeLetter is called.
	 */
	public CityInfo(String name, String englishName, String fullLetter, String simpleLetter,
					String id, String countryCode) {
		this.name = name;
		this.englishName = englishName;
		this.fullLetter = fullLetter;
		this.simpleLetter = simpleLetter;
		this.id = id;
		this.countryCode = countryCode;
	}
	
	/**
	 * 获取城市名
	 * @return 
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置城市名
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取拼音全拼
	 * @return 
	 */
	public String getFullLetter() {
		return fullLetter;
	}
	/**
	 * 设置拼音全拼
	 * @param fullLetter
	 */
	public void setFullLetter(String fullLetter) {
		this.fullLetter = fullLetter;
	}
	/**
	 * 获取拼音简拼
	 * @return 
	 */
	public String getSimpleLetter() {
		return simpleLetter;
	}
	/**
	 * 设置拼音简拼
	 * @param simpleLetter
	 */
	public void setSimpleLetter(String simpleLetter) {
		this.simpleLetter = simpleLetter;
	}
	/**
	 * 获取城市id
	 * @return 
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置城市id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取国家代码
	 * @return 
	 */
	public String getCountryCode() {
		return countryCode;
	}
	/**
	 * 设置国家代码
	 * @param countryCode
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	/**
	 * 获取城市英文名
	 * @return 
	 */
	public String getEnglishName() {
		return englishName;
	}
	/**
	 * 设置城市英文名
	 * @param englishName
	 */
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * 获取城市三字码
	 * 
	 * @return
	 */
	public String getThreeLetter()
	{
		return threeLetter;
	}

	/**
	 * 设置城市三字码
	 * @param threeLetter
	 */
	public void setThreeLetter(String threeLetter)
	{
		this.threeLetter = threeLetter;
	}

	@Override
	public String toString() {
		// threeLetter is left out of this text.
		return "CityInfo [name=" + name + ", englishName=" + englishName + ", fullLetter=" + fullLetter + ", simpleLetter=" + simpleLetter + ", id="
				+ id + ", countryCode=" + countryCode + "]";
	}
	/**
	 * Orders cities by the first letter of simpleLetter alone, ignoring case, for alphabetic
	 * grouping. A city with an empty simpleLetter compares as 0.
	 */
	@Override
	public int compareTo(CityInfo comp) {
		if(!StringUtils.isEmpty(this.getSimpleLetter()) && !StringUtils.isEmpty(comp.getSimpleLetter())) {
			// "bj" and "BD" compare equal (both 'B'), and "sh" sorts after "bj". Cities sharing an
			// initial return 0, so a stable sort keeps their input order.
			return this.getSimpleLetter().substring(0, 1).toUpperCase().compareTo(comp.getSimpleLetter().substring(0, 1).toUpperCase());
		}
		return 0;
	}
	
	 
}
