/*
 * Callback contract that either receives apprentice data or is told to show an empty-list state.
 */
package apprentice

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ivitation.ApprenticeDataBeen

interface ApprenticeListView: ContextHolder {

    fun getApprenticeData(data: ApprenticeDataBeen)

    fun showListEmpty()
}
