/*
 * Contains small UI helpers: clipboard copy, colour lookup, full-screen mode, list view-type
 * assignment, opening the web page screen, and toasts.
 */
package com.brivania.help_cat.ext

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.brivania.help_cat.activity.web.AC_Web
import com.brivania.help_cat.model.HomeModel
import com.brivania.help_cat.utils.StatusBarUtils

//拓展方法
/**
 * 复制到剪切板
 */
fun Activity.copyStr(content: String?) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.text = content
    applicationContext.toast("复制成功")
}

fun Context.getAppColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

/**
 * The extension and this top-level function have the same JVM signature, getAppColor(Context,
 * int), so this one needs a different JVM name.
 */
@JvmName("getAppColorOf")
fun getAppColor(context: Context, @ColorRes colorId: Int) = context.getAppColor(colorId)

//全屏
fun Activity.isFull() {
    StatusBarUtils.setFullScreen(this)
}

/**
 * 单独设置adapter的 viewType 类型
 */
fun List<HomeModel.DataBean.PageBean.ListBean>.setItemType() {
    this.forEach {
        // This mutates each item in place: employType 1 maps to itemType 4, 2 maps to 5, and
        // anything else maps to 0.
        when (it.employType) {
            1 -> {
                it.itemType = 4
            }
            2 -> {
                it.itemType = 5
            }
            else -> {
                //默认是0
                it.itemType = 0
            }
        }
    }
}

//跳转网页
fun Context.toWebView(url: String?) {
    // A null or empty url returns without starting any activity.
    if (url.isNullOrEmpty()) return
    ActivityUtils.startActivity(Intent(this, AC_Web::class.java).apply {
        putExtra("url", url)
    })
}


fun Context.toast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
    // The string template turns a null text into the literal "null".
    Toast.makeText(this, "$text", duration).show()

}
