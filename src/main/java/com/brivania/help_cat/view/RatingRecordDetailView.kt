/*
 * Declares two callbacks: one receives a RatingRecordDetailBeen, the other an error message as a
 * plain string.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.credit_rating_record_detail.RatingRecordDetailBeen

/**
 * @描述:信用评分记录详情界面
 */
interface RatingRecordDetailView : ContextHolder {
    fun showRatingRecordDetail(been: RatingRecordDetailBeen)

    fun showError(msg: String)
}
