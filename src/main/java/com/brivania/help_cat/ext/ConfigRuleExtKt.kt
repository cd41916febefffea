/*
 * Reads display texts for rules and explanations from a ConsfigStringModel cached under the key
 * "CONFIG_STRING", with one Context extension per model field. Each getter follows the same steps:
 * look up the cache entry, cast it, take the field if it is non-null, and otherwise return an
 * empty string. That means a missing cache entry and a missing field both come back as "". isCheck
 * builds a flag on top of the home bidding rule getter.
 */
package com.brivania.help_cat.ext

import android.content.Context
import com.brivania.help_cat.model.json.splash.ConsfigStringModel
import com.brivania.help_cat.utils.CacheUtils

//每日打卡规则
fun Context.getEveryDayClockRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).everyDayClockRule?.let {
            temp = it
        }
    }
    return temp
}
//大厅竞价规则
fun Context.getHallBiddingRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).biddingPriceRuleDating?.let {
            temp = it
        }
    }
    return temp
}

//首页竞价规则
fun Context.getHomeBiddingRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).biddingPriceRule?.let {
            temp = it
        }
    }

    return temp
}
//竞拍弹窗的规则
fun Context.getPopBiddingRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).biddingPriceRulePop?.let {
            temp = it
        }
    }

    return temp
}

//派件榜单规则
fun Context.getRankingListRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).rankingListRule?.let {
            temp = it
        }
    }

    return temp
}
//派件排名规则
fun Context.getRankingRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).rankingRule?.let {
            temp = it
        }
    }

    return temp
}
//快递置顶与推荐说明
fun Context.getTopRecommendRule(): String {
    val obj = CacheUtils.getCache(this).getAsObject("CONFIG_STRING")
    var temp = ""
    if (obj != null) {
        (obj as ConsfigStringModel).topAndRecommendationTipExplain?.let {
            temp = it
        }
    }

    return temp
}
/**
 * Callers can read this flag without knowing how the config text is stored.
 */
fun Context.isCheck():Boolean{
    val rule = this.getHomeBiddingRule()
    // The double negation reduces to rule.isEmpty(), so this returns true when no cache entry
    // exists, when biddingPriceRule is null, or when it is "". Any non-empty rule text returns
    // false.
    return !(!rule.isEmpty())
}
