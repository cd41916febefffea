/*
 * Shows one chat group member per row: avatar, display name and a role label whose text color
 * depends on the member's type. convert takes each ImGroupMemberInfoBeen and writes it into
 * item_group_member_list.
 */
package com.brivania.help_cat.adpater

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.ImGroupMemberInfoBeen
import com.brivania.help_cat.utils.GlideUtils

/**
 * @package com.brivania.help_cat.adpater
 * @description 聊天群人员列表
 */
class GroupMembersListAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_group_member_list) :
    BaseQuickAdapter<ImGroupMemberInfoBeen, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, been: ImGroupMemberInfoBeen?) {
        val avatar = helper!!.getView<ImageView>(R.id.iv_memberAvatar)
        val avatarFile = been!!.avatarFile
        // A null or empty avatarFile shows the default head drawable.
        if (!avatarFile.isNullOrEmpty()) {
            GlideUtils.loadImageWithFallback(mContext, avatarFile, avatar)
        } else {
            avatar.setImageResource(R.drawable.icon_default_head)
        }
        helper.setText(R.id.tv_memberName, been.displayName)
        val memberRole =helper.getView<TextView>(R.id.tv_memberRole)
        // A null typeExplain shows as empty text.
        memberRole.text = "${been.typeExplain ?: ""}"
        // A null type counts as "0". "-1" gets the green theme color, "0" and "1" get the red text
        // color, and any other type leaves the label's color unchanged.
        when(been.type ?: "0"){
            "-1"-> memberRole.setTextColor(mContext.resources.getColor(R.color.theme_green_primary))
            "0","1"-> memberRole.setTextColor(mContext.resources.getColor(R.color.text_basic_red))
        }

    }
}
