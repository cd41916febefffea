/*
 * Declares the one-way callbacks a presenter calls to push finished results into the chat screen,
 * each carrying a ready value, so the screen never fetches data itself.
 */
package im.taskgroup

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.CheckUserIdExistBeen
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen

/**
 * The chat screen as ChatPresenter sees it.
 */
interface ChatView : ContextHolder {

    fun showToast(msg: String)

    fun onCheckUserIdExist(been: CheckUserIdExistBeen)

    fun onShieldChecked(shield: Boolean)

    fun onShieldMessage(msg: String)

    fun onGroupInfoLoaded(data: IMMsgTaskGroupInfoDataJsonBeen)
}
