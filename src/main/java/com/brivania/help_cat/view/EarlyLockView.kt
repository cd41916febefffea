/*
 * Callbacks for the daily clock-in screen: its config and home data, the sign-in result, today's
 * finished task count, the user's account info and error texts.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen
import com.brivania.help_cat.model.json.EveryDayClockHomeBeen
import com.brivania.help_cat.model.json.GetEveryDayClockConfig
import com.brivania.help_cat.model.json.GetToDayFinishTaskCountBeen

interface EarlyLockView : ContextHolder {
    fun showClockConfig(config: GetEveryDayClockConfig)
    fun showClockHome(home: EveryDayClockHomeBeen)
    fun showSignClockResult(result: Boolean)
    fun showTodayFinishTaskCount(count: GetToDayFinishTaskCountBeen)
    /**
     * Despite its get name, this receives the account info and returns nothing.
     */
    fun getUserSinglePriceInfoBeen(info: UserSingleAccountInfoBeen)
    fun showErrorMessage(msg: String)
}
