package job

import com.brivania.help_cat.base.ContextHolder

/**
 * The publish-management screen (PublishTaskActivity); its lists are FG_MyRelease pages with
 * their own view.PublishTaskView.
 */
interface PublishTaskView : ContextHolder {
    fun showToastMsg(msg: String)
}
