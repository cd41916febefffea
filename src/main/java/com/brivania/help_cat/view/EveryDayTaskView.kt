/*
 * Callbacks for the daily task screen: the task index data, a reward error, or no reward.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.every_day_task.EveryDayTaskDataBeen

interface EveryDayTaskView : ContextHolder {
    fun showEveryDayIndex(data: EveryDayTaskDataBeen)
    fun showAwardError(msg: String)
    fun showNoAward()
}
