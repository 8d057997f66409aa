/*
 * Holds pattern strings, rule codes and static checks for validating form input such as names,
 * phone numbers, emails and ID numbers. Regex checks go through String.matches, so a pattern has
 * to cover the whole input. Character checks scan the input against lists of forbidden characters.
 * CHARACTER_LIMITSTRING is mutable shared state: setSpecialCharacters may replace it from a raw
 * resource, and checkStringContainsIllegalWord reads whichever value is current, so its result
 * depends on whether that call ran first.
 */
package com.velralio.taoflight.utils;

import android.content.Context;

import com.velralio.android.taoflight.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ElongValidator {
	
	public static final String REGEX_EMAIL = "[\\S]+\\@[a-zA-Z0-9]+\\.[\\S]+";
	
	public static final String REGEX_TELNUMBER = "^(1[0-9])\\d{9}";
	
	public static final String REGEX_NAME = "^[/a-zA-Z\u4E00-\u9FA5]+$";
	
	public static final String REGEX_NAME_WITH_XINGHAO = "^[*/a-zA-Z\u4E00-\u9FA5]+$";
	
	public static final String REGEX_NUMBER = "^[0-9]+$";
	
	public static final String REGEX_HKANDMACAONAME = "^[/a-zA-Z]+$";
	
	public static final String REGEX_TAX_NUMBER = "[a-zA-Z0-9]{15}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{20}";
	
	public static final int RULE_NUMBER = 0;
	
	public static final int RULE_TELNUMBER = 1;
	
	public static final int RULE_NAME = 2;
	
	public static final int RULE_SPECIALCHARACTER = 3;
	
	public static final int RULE_LIMITWORDS = 4;
	
	public static final int RULE_CREDITCARD_TYPE = 5;
	
	public static final int RULE_HOTEL_BOOKABLEDAYS = 10;
	
	public static final int RULE_HOTEL_20DAYS = 11;

	public static final int RULE_EMAIL = 12;

	public static final int RULE_GROUPON_EMAIL = 13;
	
	public final static int RULE_INVOICE_ADDRESS = 14;
	
	public final static int RULE_HONGKANGANDMACAOCUSTOMERNAME = 21;
	
	public final static int RULE_NOTSAMENAME = 22;
	
	public static String CHARACTER_LIMITSTRING = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";
	
	public static String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "!@#$%^&()_-+={}[]|\"':;?/>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";
	
	public static String CHARACTER_SpecialStr = "!@#$%^&*+|~;[]{}:;.<>?～@#￥％&×……＋|＝〔〕｛｝；《》？";
	
	public static String CHARACTER_LIMITSTRING_CITY = null;
	
	public static String CHARACTER_Card15 = "/^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$/";
	
	public static String CHARACTER_Card18 = "/^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$/";

	/**
	 * String.matches anchors the pattern to the whole string, so an unanchored pattern such as
	 * REGEX_EMAIL must still cover all of str; a null str throws.
	 */
	public static boolean checkStringWithRegex(String str, String strPattern) {
		return str.matches(strPattern);
	}
	
	/**
	 * Returns true as soon as any character of the current CHARACTER_LIMITSTRING occurs anywhere
	 * in str; an empty str yields false.
	 */
	public static boolean checkStringContainsIllegalWord(String str) {
		boolean bContainIllegal = false;
		int nLength = CHARACTER_LIMITSTRING.length();
		for (int i = 0; i < nLength; i++) {
			int nIndex = str.indexOf(CHARACTER_LIMITSTRING.charAt(i));
			if (nIndex >= 0) {
				bContainIllegal = true;
				break;
			}
		}
		return bContainIllegal;
	}

	/**
	 * Same idea as checkStringContainsIllegalWord but with a caller-given list: the outer loop
	 * walks strName, the inner loop walks strCharacter, and the flag breaks both loops on the
	 * first shared character. For 'ab1' with '0123' it returns true at '1'; an empty strName or
	 * strCharacter returns false.
	 */
	public static boolean checkStringWithLimitCharacter(String strName, String strCharacter) {
		int nCount = 0;
		boolean bBool = false;
		char cTmp;
		int nLength = strName.length();
		int nCharacterLength = strCharacter.length();
		for (; nCount < nLength; nCount++) {
			cTmp = strName.charAt(nCount);
			for (int i = 0; i < nCharacterLength; i++) {
				if (cTmp == strCharacter.charAt(i)) {
					bBool = true;
					break;
				}
			}

			if (bBool) {
				break;
			}

		}
		return bBool;

	}

	/**
	 * True only if the whole str equals one comma-separated entry, ignoring case: 'Abc' against
	 * 'x,abc' is true and 'abcd' is false. Entries are not trimmed, so 'x, abc' does not match
	 * 'abc'.
	 */
	public static boolean checkStringWithLimitWords(String str, String strLimitWords) {
		boolean result = false;
		String[] wordarray = strLimitWords.split(",");
		for (String word : wordarray) {
			if (str.toLowerCase().equals(word.toLowerCase())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reads the raw resource as UTF-8 key=value lines. Each trimmed line is split at its first
	 * '=', so a value may itself contain '=', and a later duplicate key overwrites an earlier one.
	 * Returns null when the key is absent and an empty string when anything throws, including a
	 * line without '=', where substring gets end index -1.
	 */
	public static String getStringFromFile(Context context, int fileID, String key) {
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().openRawResource(fileID);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

			String line = null;
			HashMap<String, String> hashtable = new HashMap<String, String>();
			while ((line = bufferedReader.readLine()) != null) {
				line = line.trim();
				int nPlace = line.indexOf("=");
				hashtable.put(line.substring(0, nPlace), line.substring(nPlace + 1, line.length()));
			}
			return hashtable.get(key);
		}
		catch (Exception e) {
			return "";
		}
		finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Overwrites CHARACTER_LIMITSTRING when the file yields a non-empty list, so
	 * checkStringContainsIllegalWord uses the file's list only after this runs.
	 */
	public static void setSpecialCharacters(Context context) {
		String specialCharacters = getStringFromFile(context, R.raw.stringtable, "specialcharacters");
		if (specialCharacters != null && specialCharacters.length() > 0) {
			CHARACTER_LIMITSTRING = specialCharacters;
		}
		// Unlike the field above, this one is assigned unconditionally, so it becomes null when
		// the key is missing or empty when the read fails.
		CHARACTER_LIMITSTRING_CITY = getStringFromFile(context, R.raw.stringtablecitylimit, "specialcharacterscity");
	}

	/**
	 * Accepts 15 digits, 18 digits, or 17 digits followed by x or X, each matched against the
	 * whole string, so '12345678901234567X' passes and a 16-digit string fails.
	 */
	public static boolean personIdValidation(String szId) {
		String regx = "[0-9]{17}x";
		String reg1 = "[0-9]{17}X";
		String reg = "[0-9]{15}";
		String regex = "[0-9]{18}";
		if (szId.matches(regx) || szId.matches(reg) || szId.matches(regex) || szId.matches(reg1)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	
}
