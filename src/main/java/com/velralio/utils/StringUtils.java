package com.velralio.utils;

/**
 * String checks used across the app.
 */
public class StringUtils
{
    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }

    /**
     * Empty also when the text, trimmed, is "null" or an empty JSON object or array.
     */
    public static boolean isEmptyJSONString(String str)
    {
        if (isEmpty(str))
        {
            return true;
        }
        String s = str.trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s) || "{}".equals(s) || "[]".equals(s);
    }
}
