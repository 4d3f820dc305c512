/*
 * Converts between yuan amounts given as decimal strings and cent amounts given as whole numbers,
 * using BigDecimal so there is no binary floating-point rounding.
 */
package com.elrevan.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Elrevan 金额换算相关工具方法。
 */
public final class MoneyUtil {

    private MoneyUtil() {
    }

    private static final BigDecimal YUAN_CENT = new BigDecimal("100");

    /**
     * 把元兑换为分取整数
     */
    public static long convertYuan2Cent(String yuan) {
        // Null or empty input gives 0. Fractions of a cent are dropped, so "12.345" becomes 1234.5
        // and then 1234. Non-numeric text throws NumberFormatException from the BigDecimal
        // constructor.
        return TextUtils.isEmpty(yuan) ? 0L : new BigDecimal(yuan.toString()).multiply(YUAN_CENT).longValue();
    }

    public static int convertYuan2CentInt(String yuan) {
        // Same conversion narrowed to int, which keeps only the low 32 bits for amounts beyond the
        // int range.
        return TextUtils.isEmpty(yuan) ? 0 : new BigDecimal(yuan.toString()).multiply(YUAN_CENT).intValue();
    }

    /**
     * 分兑换为元
     */
    public static BigDecimal convertCent2Yuan(int cent) {
        // Zero is accepted; only negative values throw. Dividing by 100 always gives an exact
        // result, so no rounding mode is needed: 1234 gives 12.34 and 100 gives 1.
        if (cent < 0) {
            throw new IllegalArgumentException("cent value must be greater than 0");
        }
        return new BigDecimal(cent).divide(YUAN_CENT);
    }

    /**
     * 分兑换为元
     */
    public static BigDecimal convertCent2Yuan(long cent) {
        if (cent < 0) {
            throw new IllegalArgumentException("cent value must be greater than 0");
        }
        return new BigDecimal(cent).divide(YUAN_CENT);
    }


    public static BigDecimal convertCentToYuan(long cent) {
        if (cent < 0) {
            throw new IllegalArgumentException("cent value must be greater than 0");
        }
        // Setting the scale to 2 first keeps two decimals in the result, so 100 gives 1.00 here
        // versus 1 from convertCent2Yuan.
        return new BigDecimal(cent).setScale(2, RoundingMode.HALF_UP).divide(YUAN_CENT);
    }

}
