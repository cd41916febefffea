/*
 * Turns money amounts given as strings, BigDecimal or doubles into text with two decimals. The
 * string and BigDecimal paths truncate with ROUND_FLOOR, while formatDouble parses to double and
 * lets the formatter round. Empty, null and common zero spellings short-circuit to "0.00" without
 * parsing.
 */
package com.brivania.help_cat.utils;

import android.icu.text.DecimalFormat;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.math.BigDecimal;

public class MoneyFormat {

    public static String formatAmount(String value) {
        if (TextUtils.isEmpty(value)) return "0.00";
        // Only these three exact spellings are shortcut; "0.000" or "-0" still parse and format to
        // "0.00".
        if (value.equals("0.00") || value.equals("0.0") || value.equals("0")) {
            return "0.00";
        }
        // Non-numeric text such as "abc" makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal decimal = new BigDecimal(value);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Flooring drops extra digits instead of rounding: "12.349" gives "12.34", while "-1.001"
        // gives "-1.01" because floor moves toward negative infinity.
        return decimalFormat.format(decimal.setScale(2, BigDecimal.ROUND_FLOOR));
    }

    public static String formatDecimal(BigDecimal decimal) {
        if (decimal == null) {
            return "0.00";
        }
        // "#.00" has no required integer digit, so 0.5 prints as ".50" rather than "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(decimal.setScale(2, BigDecimal.ROUND_FLOOR));
    }

    public static String formatDouble(String value) {
        if (TextUtils.isEmpty(value)) return "0.00";
        if (value.equals("0.00") || value.equals("0.0") || value.equals("0")) {
            return "0.00";
        }
        double money = Double.parseDouble(value);
        // The ".00" pattern rounds with the formatter's default mode rather than flooring, and
        // also drops the leading zero, so "0.5" gives ".50".
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(money);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatAmountCompat(String value) {
        // Unlike formatAmount there is no zero shortcut, but "0" still parses and yields "0.00".
        if (TextUtils.isEmpty(value)) return "0.00";
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // DecimalFormat cannot format a String directly, so parse it first
        return decimalFormat.format(new BigDecimal(value).setScale(2, BigDecimal.ROUND_FLOOR));
    }
}
