/*
 * Constants and static checks for form input: numeric rule codes, regular expressions, character
 * blacklists, and helpers that test a string against a regex, against a set of forbidden
 * characters, or against a comma-separated word list, plus a shape check for ID numbers. None of
 * the methods check for null, so a null source or conditions argument throws NullPointerException.
 */
package com.velralio.payment.utils;

public class ElongValidator {
	public static final int RULE_NUMBER = 0;
	public static final int RULE_TELNUMBER = 1;
	public static final int RULE_NAME = 2;
	public static final int RULE_SPECIALCHARACTER = 3;
	public static final int RULE_LIMITWORDS = 4;
	public static final int RULE_CREDITCARD_TYPE = 5;
	/**
	 * 验证入住时间是否大于预定时间
	 */
	public static final int RULE_HOTEL_20DAYS = 11; // 验证入住时间是否大于预定时间
	public static final int RULE_HOTEL_BOOKABLEDAYS = 10; // 验证入住时间是否可预定
	/**
	 * 验证邮箱的合法性
	 */
	public static final int RULE_EMAIL = 12;
	public static final int RULE_GROUPON_EMAIL = 13;

	/**
	 * 验证发票相关的地址（详细信息地址）合法性
	 */
	public static final int RULE_INVOICE_ADDRESS = 14;
	/**
	 * 验证入住人是否合法（重名、英文数字等）
	 */
	public static final int RULE_HONGKANGANDMACAOCUSTOMERNAME = 21; // 请输入中文或汉语拼音
	/**
	 * 验证所有的入住人是否合法（重名）
	 */
	public static final int RULE_NOTSAMENAME = 22; // 所有的入住人是否合法（重名）

	public static final String REGEX_NAME_WITH_XINGHAO = "^[*/a-zA-Z\u4e00-\u9fa5]+$";
	public static final String REGEX_NUMBER = "^[0-9]+$";
	/**
	 * With String.matches this means exactly eleven digits starting with 1.
	 */
	public static final String REGEX_TELNUMBER = "^(1[0-9])\\d{9}";
	/** 所有中文名的验证条件 **/
	public static final String REGEX_NAME = "^[/a-zA-Z\u4e00-\u9fa5]+$";
	/** 港澳名单验证条件 **/
	public static final String REGEX_HKANDMACAONAME = "^[/a-zA-Z]+$";
	/**
	 * Meant as the conditions for checkStringWithLimitCharacter; because it contains the digits,
	 * any digit in the input counts as a hit.
	 */
	public static String CHARACTER_LIMITSTRING = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789\uff5e\uff01\u00d7\uff08\uff09\u2026\u2026\uff0b|\uff1d\u3001\u3014\u3015\uff5b\uff5d\uff1a\u201c\uff1b\u2018\u300a\u300b\uff1f\uff0c\u3002\u30010123456789";
	/**
	 * Same set as CHARACTER_LIMITSTRING but without '*'.
	 */
	public static String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "!@#$%^&()_-+={}[]|\"':;?/>.<,~`0123456789\uff5e\uff01\u00d7\uff08\uff09\u2026\u2026\uff0b|\uff1d\u3001\u3014\u3015\uff5b\uff5d\uff1a\u201c\uff1b\u2018\u300a\u300b\uff1f\uff0c\u3002\u30010123456789";
	public static String CHARACTER_SpecialStr = "!@#$%^&*+|~;[]{}:;.<>?\uff5e@#\uffe5\uff05&\u00d7\u2026\u2026\uff0b|\uff1d\u3014\u3015\uff5b\uff5d\uff1b\u300a\u300b\uff1f";
	public static String CHARACTER_LIMITSTRING_CITY = null;
	public static String CHARACTER_Card15 = "/^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$/";
	public static String CHARACTER_Card18 = "/^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$/";

	/**
	 * 根据正则表达式验证字符串是否符合
	 * 
	 * @param source
	 *            字符串
	 * @param conditions
	 *            正则表达式
	 * @return
	 */
	public static boolean checkStringWithRegex(String source, String conditions) {
		// String.matches must cover the whole string, so "123" passes REGEX_NUMBER and "12a"
		// fails.
		return source.matches(conditions);
	}

	/**
	 * 验证字符串内是否包含指定字符串
	 * 
	 * @param source
	 *            字符串
	 * @param conditions
	 *            特殊字符串
	 * @return
	 */
	public static boolean checkStringWithLimitCharacter(String source,
			String conditions) {
		// Returns true at the first source character found anywhere in conditions, for example '#'
		// in "ab#" against CHARACTER_SpecialStr; an empty source or empty conditions gives false.
		int length = source.length();
		int size = conditions.length();
		for (int i = 0; i < length; i++) {
			char character = source.charAt(i);
			for (int j = 0; j < size; j++) {
				if (character == conditions.charAt(j)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 利用","隔离的字符串集合，验证字符串是否出现在集合中
	 * 
	 * @param source
	 *            字符串
	 * @param conditions
	 *            以","分隔的字符串集合
	 * @return
	 */
	public static boolean checkStringWithLimitWords(String source,
			String conditions) {
		boolean result = false;
		// Both sides are lowercased and compared whole, so "Beijing" matches "beijing,shanghai"
		// but "Bei" does not; since "".split(",") yields one empty word, an empty source with
		// empty conditions returns true.
		String[] wordarray = conditions.split(",");
		int len = wordarray.length;
		for (int i = 0; i < len; i++) {
			if (source.toLowerCase().equals(wordarray[i].toLowerCase())) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean personIdValidation(String text) {
		// Only the shape is checked: 15 digits, 18 digits, or 17 digits followed by x or X; no
		// checksum or date is verified.
		String regx = "[0-9]{17}x";
		String reg = "[0-9]{17}X";
		String reg1 = "[0-9]{15}";
		String regex = "[0-9]{18}";
		return text.matches(regx) || text.matches(reg1) || text.matches(regex)
				|| text.matches(reg);
	}
}
