/*
 * Receives the daily clock-in record data, or a call with no arguments for the empty state.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.every_day_clock_record.EveryDayClockDataBeen

interface EveryDayClockView : ContextHolder{
    fun showClockRecord(clockListBeen: EveryDayClockDataBeen)
    fun showEmptyClockState()
}
