/*
 * Receives apprentice week-ranking data through two separate calls, one for refreshed data, plus a
 * failure signal without any message.
 */
package apprentice

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen

interface ApprenticeWeekSortView : ContextHolder {
    fun getApprenticeWeekSortData(data: ApprenticeWeekSortDataBeen)
    fun getRefreshApprenticeWeekSortData(data: ApprenticeWeekSortDataBeen)
    fun getFailResult()
}
