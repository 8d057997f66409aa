/*
 * Parses strings into primitives and returns the caller's default instead of throwing when parsing
 * fails.
 */
package com.velralio.walleapm.utils;

/**
 * 针对属性值做一些简单的转型，不需要记异常日志
 */
public class ValueUtils {

    public static boolean booleanValueOf(String value, boolean def) {
        boolean result = def;
        try {
            // Boolean.valueOf does not throw; null or any text other than "true", ignoring case,
            // yields false rather than def.
            result = Boolean.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static int intValueOf(String value, int def) {
        int result = def;
        try {
            // Null, empty, non-numeric or out-of-range input such as "2147483648" throws, and the
            // catch leaves def in place.
            result = Integer.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static float floatValueOf(String value, float def) {
        float result = def;
        try {
            // Surrounding whitespace is accepted by Float.valueOf, while null throws and returns
            // def.
            result = Float.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static double doubleValueOf(String value, double def) {
        double result = def;
        try {
            result = Double.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static short shortValueOf(String value, short def) {
        short result = def;
        try {
            // Numbers outside -32768 to 32767 throw, so "40000" returns def.
            result = Short.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static long longValueOf(String value, long def) {
        long result = def;
        try {
            result = Long.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }
}
