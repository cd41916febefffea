/*
 * Callback contract that receives master/worker data or a text message to display.
 */
package apprentice

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.MasterWorkerDataBeen

interface MasterWorkerView: ContextHolder {

    fun showMessage(msg: String)

    fun showMasterWorkerData(data: MasterWorkerDataBeen)
}
