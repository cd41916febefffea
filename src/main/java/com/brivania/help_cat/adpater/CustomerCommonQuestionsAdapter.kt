/*
 * Shows the titles of customer-service common questions.
 */
package com.brivania.help_cat.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.calleno.im_lib.entity.CusCommonProblemBeen

/**
 * 客服常见问题列表
 */
class CustomerCommonQuestionsAdapter(layoutId: Int = R.layout.item_customer_common_question) : BaseQuickAdapter<CusCommonProblemBeen, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: CusCommonProblemBeen?) {
        // A null item or title shows an empty row.
        helper.setText(R.id.tvQuestionTitle, item?.title ?: "")
    }
}
