/*
 * Formats Double and Int values as text with a fixed or at-most-one decimal place.
 */
package com.brivania.help_cat.ext

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 格式化双精度数字，不保留小数点末尾的0
 */
fun Double.formatDecimal(): String {
    // "0.#" keeps at most one decimal and drops a trailing zero. With HALF_UP, 2.25 gives "2.3"
    // and 3.0 gives "3".
    var formatPattern = "0.#"
    val df = DecimalFormat(formatPattern)
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(this)
}
/**
 * 格式化双精度数字，保留两位小数
 */
fun formatPrice(price:Double?): String {
    // A null price prints as "0.00". String.format uses the default locale, so the decimal
    // separator can differ by locale.
    return String.format("%.2f", price?:0.0)
}

fun Double.formatPrice() = formatPrice(this)
/**
 * 格式化数字，保留三位小数点
 */
fun Int.formatThreeDecimal():String{
    // The Int is converted first, so 5 prints as "5.000".
    return String.format("%.3f", this.toFloat())
}
