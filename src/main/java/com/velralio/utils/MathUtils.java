/*
 * Decimal rounding, subtraction and two-place formatting for float and double values.
 */
package com.velralio.utils;

import com.dp.android.elong.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {

    public static final float roudingFloat(float number, int num) {
        BigDecimal b = new BigDecimal(Utils.convertToDouble(number, 0));
        return b.setScale(num, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static final double roudingDouble(double number, int num) {
        // new BigDecimal(double) keeps the exact binary value, and half-up rounding applies to
        // that value. 2.675 is stored slightly below 2.675, so roudingDouble(2.675, 2) gives 2.67.
        BigDecimal b = new BigDecimal(number);
        return b.setScale(num, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 返回两个double相减的结果
     * 
     * @param minuend
     *            double:被减数
     * @param subtrahend
     *            double:减数
     * @return double:减法运算的结果
     */
    public static double sub(double minuend, double subtrahend) {
        // Double.toString gives the shortest decimal form, so sub(0.3, 0.1) returns 0.2 rather
        // than 0.19999999999999998.
        BigDecimal minuendBD = new BigDecimal(Double.toString(minuend));
        BigDecimal subtrahendBD = new BigDecimal(Double.toString(subtrahend));
        return minuendBD.subtract(subtrahendBD).doubleValue();
    }

    public static final String doubleFormat(double number) {
        // Rounds to hundredths first and then pads to two places: 3.14159 gives "3.14", and 5
        // gives "5.00".
        number = (double) (Math.round(number * 100)) / 100;
        DecimalFormat df = new DecimalFormat("#0.00"); // 精确到百分位
        return df.format(number);
    }
}
