package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.fans_attention.FansAttentionDataBeen

/**
 * The fans and following lists: one page of rows, a follow or unfollow result, a message, or
 * nothing to show.
 */
interface FansAttentionView : ContextHolder {
    fun showFansAttentionToast(msg: String)

    fun fansFollowResult(result: Boolean)

    fun getFansAttentionData(data: FansAttentionDataBeen)

    fun showEmptyLayout()
}
