/*
 * Callback contract that receives task group info data and is told to hide a progress indicator.
 */
package im.taskgroup

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen

interface ImTaskGroupInfoView: ContextHolder {

    fun showTaskGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen)

    fun hideProgress()

}
