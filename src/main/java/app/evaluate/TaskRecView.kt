package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.TaskUserRecDataListBeen
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen

/**
 * A worker's records of one task (TaskRecPresenter): why a submission failed and the earlier
 * attempts.
 */
interface TaskRecView : ContextHolder {
    fun showToastView(msg: String?)

    fun showFailRecDetail(data: NeedExaminesDataBeen?)

    fun setRefreshing(refreshing: Boolean)

    fun showTaskRecHis(list: List<TaskUserRecDataListBeen>)
}
