/*
 * Callbacks for the violation-records screen: the loaded records, a message to show, and loading's
 * end.
 */
package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.violation_record.ViolationDataBeen

/**
 * A user's violation records.
 */
interface ViolationRecordView : ContextHolder {
    fun showViolationData(data: ViolationDataBeen)

    fun showError(msg: String)

    fun hideLoading()
}
