/*
 * Binds one task evaluation to each list row: a rounded white card, a verdict label and star
 * rating taken from the grade, the reviewer's avatar and nickname, the comment text and its time.
 * BaseQuickAdapter calls convert for each visible row and supplies mContext, the only context used
 * here. The item is force-unwrapped, so a null row throws before anything is bound. Tapping the
 * avatar first checks the login session, then opens PersonalPageActivity for the reviewer's
 * userId.
 */
package com.brivania.help_cat.adpater

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.activity.use.PersonalPageActivity
import com.brivania.help_cat.ext.buildCornerDp
import com.brivania.help_cat.ext.buildSolid
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.task_detail_ev.TaskDetailEvPageListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.utils.ToastUtils

/**
 *  任务详情评价
 */

class TaskDetailEvaluateAdapter(layoutResId: Int = R.layout.item_evaluate_task_detail) :
    BaseQuickAdapter<TaskDetailEvPageListBeen, BaseViewHolder>(layoutResId) {


    override fun convert(holder: BaseViewHolder, item: TaskDetailEvPageListBeen?) {
        val rootView = holder.getView<View>(R.id.rl_rootview)
        rootView?.let {
            // A new drawable is built on every bind, so no row shares a background instance with
            // another.
            it.background = GradientDrawable().buildSolid(mContext.getAppColor(R.color.white)).buildCornerDp(5f)
        }
        // Grade 1 gives 差评, 2 or 3 gives 中评, and 4 or 5 gives 好评. A null or other value sets no
        // text, so a recycled view keeps its earlier label.
        when (item!!.grade) {
            1 -> holder.setText(R.id.tvEvaluateVip, "差评")
            2, 3 -> holder.setText(R.id.tvEvaluateVip, "中评")
            4, 5 -> holder.setText(R.id.tvEvaluateVip, "好评")
        }

        (holder.getView<View>(R.id.ratingGrade) as RatingBar).rating = (item.grade ?: 1).toFloat()
        //头像
        (holder.getView<View>(R.id.iv_header) as ImageView).run {
            // A null or empty avatar URL skips loading, so the view shows the default head.
            if (!TextUtils.isEmpty(item.headImg ?: "")) GlideUtils.loadImageWithFallback(mContext, item.headImg ?: "", this)
            else setImageResource(R.drawable.icon_default_head)
            setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Login is checked when the avatar is tapped, not at bind time, so a user
                        // who logs in after the list is drawn can open the page without a rebind.
                        if (!SessionUtils.isLoggedIn()) {
                            ToastUtils.ToastHelper.showToast(mContext, "请先登录")
                            SessionUtils.goToLogin()
                            return
                        }

                        // A null userId becomes "", and an empty id makes the tap do nothing.
                        val headerUserId = item.userId ?: ""
                        if (TextUtils.isEmpty(headerUserId)) return

                        val intent = Intent()
                        intent.setClass(mContext, PersonalPageActivity::class.java)
                        // The false flag and the id go as extras under these exact keys.
                        intent.putExtra("isPersonal", false)
                        intent.putExtra("UserID", headerUserId)
                        mContext.startActivity(intent)
                    }

                }
            )
        }
        //评论人
        holder.setText(R.id.tv_title, item.nickName ?: "")
        holder.setText(R.id.tv_evaluate_content, item.content ?: "")
        // Time is written only for a non-zero date. For null or 0 the view is left untouched, so
        // it keeps whatever text it already had.
        if ((item.date ?: 0) != 0L) {
            holder.setText(
                R.id.tv_evaluate_time,
                DateUtil.formatDateTimeMinutes(item.date ?: 0)
            )
        }
    }


}
