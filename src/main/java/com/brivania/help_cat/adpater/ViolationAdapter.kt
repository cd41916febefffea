/*
 * Binds each violation record, showing its date, reason, and a grade label for levels 1 to 5. The
 * item is force-unwrapped, so a null row throws.
 */
package com.brivania.help_cat.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.violation_record.ViolationListBeen
import com.brivania.help_cat.utils.DateUtil

/**
 *  违规记录
 */
class ViolationAdapter(layoutResId: Int = R.layout.item_violation_list) :
    BaseQuickAdapter<ViolationListBeen, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, been: ViolationListBeen?) {
        // A null createDate is formatted as 0 rather than skipped.
        helper.setText(R.id.tvViolationTime,"违规时间：${DateUtil.formatDate(been!!.createDate ?: 0)}")
        helper.setText(R.id.tvViolationReason,"违规原因：${been.reason}")
        // A star outside 1 to 5, or a null star, sets no grade text, so a recycled view keeps its
        // earlier label.
        when(been.star){
            1-> helper.setText(R.id.tvViolationGrade,"违规等级：一级违规")
            2-> helper.setText(R.id.tvViolationGrade,"违规等级：二级违规")
            3-> helper.setText(R.id.tvViolationGrade,"违规等级：三级违规")
            4-> helper.setText(R.id.tvViolationGrade,"违规等级：四级违规")
            5-> helper.setText(R.id.tvViolationGrade,"违规等级：五级违规")
        }

    }
}
