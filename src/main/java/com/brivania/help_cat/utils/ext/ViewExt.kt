/*
 * Extension helpers for views and strings: debounced and single-use click listeners, resource
 * lookups, and fallbacks for strings that are null, empty or "null". The debounced listener stores
 * its interval and last click time as view tags, so each view keeps its own timing between clicks.
 */
package com.brivania.help_cat.utils.ext

import android.content.Context
import android.view.View
import android.widget.TextView

/**针对view连续点击优化（防抖点击）*/
fun <T : View> T.setDebouncedClickListener(delayTime: Long = 600, block: (T) -> Unit) {
    setOnClickListener {
        triggerDelay = delayTime
        if (checkClickInterval(this)) {
            block(it as T)
        }
    }
}

/**判断当前点击是否可用，并记录上一次的点击时间*/
private fun checkClickInterval(view: View): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastClickTime = view.triggerLastTime
    val interval = view.triggerDelay
    // The last time is recorded even when a click is rejected. With 600 ms, clicks at 1000 and
    // 1400 let only the first through, and a click at 1900 is still blocked because 1900−1400 <
    // 600.
    val isAllowed = (currentTime - lastClickTime) >= interval
    view.triggerLastTime = currentTime
    return isAllowed
}

/**====================================点击防抖 start====================================*/
/**点击间隔，默认为-1 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) {
        setTag(1123461123, value)
    }

/**上次点击时间，默认为0 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        setTag(1123460103, value)
    }

/**====================================点击防抖 end====================================*/

/** 字符串 非空或者非null */
fun String?.isNotEmptyOrNull() = !isNullOrEmpty() && this != "null"

// 为 View 添加扩展函数，点击后禁用控件
fun View.setSingleClickListener(method: (View) -> Unit) {
    setOnClickListener {
        // The view stays disabled after the first click, and nothing here turns it back on.
        isEnabled = false // 禁用控件
        method(it) // 调用原始的点击事件监听器
    }
}

fun Context.getStringRes(id:Int):String{
    return resources.getString(id)
}

/* 字符串 若为null,则赋值为“” */
fun String?.nullToEmpty():String{
    return if(isNullOrEmpty()) "" else this
}

fun String?.emptyToDash():String{
    return if(isNullOrEmpty() || this == "null") "--" else this
}
fun String?.emptyToNoInfo():String{
    // Uses the same checks as emptyToDash, but returns a fixed placeholder text instead.
    return if(isNullOrEmpty() || this == "null") "\u6682\u65e0\u4fe1\u606f" else this
}

/* 设置字体颜色*/
fun TextView.setTextColorRes(res:Int){
    setTextColor(resources.getColor(res));
}
