/*
 * Binds ReceiptItem entries into one of three row layouts chosen by itemType: receipt rows, plain
 * job rows and brand job rows. The init block pairs each type constant with its layout, so
 * BaseMultiItemQuickAdapter inflates the matching layout before convert fills it from item.data.
 * Receipt rows use been.status to choose between a stamp image and a pair of action buttons. Those
 * buttons report clicks through the adapter's child-click listener. Both job kinds fill up to two
 * tag views the same way and end with applySignedUpStyle, which gives every job row the same grey
 * label.
 */
package com.brivania.help_cat.adpater

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.buildCornerDp
import com.brivania.help_cat.ext.buildSolid
import com.brivania.help_cat.ext.formatPrice
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.model.json.ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils

class ReceiptFragmentAdapter(list: ArrayList<ReceiptItem>) :
    BaseMultiItemQuickAdapter<ReceiptItem, BaseViewHolder>(list) {

    /**
     * These values must match what ReceiptItem.itemType returns, and each is tied to exactly one
     * layout in init. A type with no registered layout has no view to inflate.
     */
    companion object {
        const val TYPE_RECEIPT = 0
        const val TYPE_JOB = 1
        const val TYPE_BRAND = 2
    }

    init {
        addItemType(TYPE_RECEIPT, R.layout.item_receipt_adapter)
        addItemType(TYPE_JOB, R.layout.item_job_normal)
        addItemType(TYPE_BRAND, R.layout.item_job_brand)
    }

    /**
     * Every branch returns early when item.data is null, leaving the recycled view as it was. The
     * three branches read the same data class but write to different view ids, so each branch only
     * touches ids from its own layout.
     */
    override fun convert(helper: BaseViewHolder, item: ReceiptItem) {
        when (item.itemType) {
            TYPE_RECEIPT -> {
                val been = item.data ?: return
                helper.setText(R.id.tv_title, been.title)
                helper.setText(R.id.tvTypeName, been.typeName)
                helper.setText(R.id.tvProjectName, been.projectName)
                // The price is shown raw with a "+" prefix and a currency suffix. Job rows instead
                // pass their price through formatPrice.
                helper.setText(R.id.tv_single_Price, "+${been.singlePrice}元")
                helper.setText(R.id.tvTime, DateUtil.formatDateTimeSeconds(been.recDate))
                // An empty URL skips the image load and shows the default head.
                val ivGoodPhoto = helper.getView<ImageView>(R.id.iv_header)
                if (!TextUtils.isEmpty(been.headImgUrl)) {
                    GlideUtils.loadImageWithFallback(mContext, been.headImgUrl, ivGoodPhoto)
                } else {
                    ivGoodPhoto.setImageResource(R.drawable.icon_default_head)
                }
                val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
                val llStatusBut = helper.getView<LinearLayout>(R.id.llStatusBut)
                val tvSubmit = helper.getView<TextView>(R.id.tvSubmit)
                val tvGiveUp = helper.getView<TextView>(R.id.tvGiveUp)
                // Status 6 without an evaluation hides the submit button, so this reset keeps a
                // recycled holder from carrying that hidden state into a row with another status.
                tvSubmit.visibility = View.VISIBLE
                // The click listeners are registered on every bind, whatever the status. The
                // buttons only become unreachable when llStatusBut is hidden.
                helper.addOnClickListener(R.id.tvSubmit)
                helper.addOnClickListener(R.id.tvGiveUp)
                // Statuses 1 and 3 show the button row and keep the status image INVISIBLE so it
                // still takes up space. Statuses 2, 4 and 5 hide the buttons and show a
                // status-specific stamp. Values not listed here change neither the buttons nor the
                // stamp.
                when (been.status) {
                    1 -> {
                        llStatusBut.visibility = View.VISIBLE
                        ivStatus.visibility = View.INVISIBLE
                        tvSubmit.text = "提交"
                        // Clearing the compound drawables undoes the icon that status 3 puts on
                        // the same button, because holders are reused across rows.
                        tvSubmit.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        tvGiveUp.text = "放弃"
                    }
                    2 -> {
                        ivStatus.setImageResource(R.drawable.icon_receipt_audit)
                        llStatusBut.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                    }
                    3 -> {
                        llStatusBut.visibility = View.VISIBLE
                        ivStatus.visibility = View.INVISIBLE
                        tvSubmit.text = "原因"
                        val d = mContext.resources.getDrawable(R.drawable.icon_reason)
                        tvSubmit.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null)
                        tvGiveUp.text = "重做"
                    }
                    4 -> {
                        ivStatus.setImageResource(R.drawable.icon_receipt_give_up)
                        llStatusBut.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                    }
                    5 -> {
                        ivStatus.setImageResource(R.drawable.icon_examine_expired)
                        llStatusBut.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                    }
                    6 -> {
                        // A finished item shows the finish stamp only after it has been evaluated.
                        // Otherwise only the give-up button stays visible, relabelled for
                        // evaluation.
                        if (been.isEvaluate) {
                            ivStatus.setImageResource(R.drawable.icon_receipt_finish)
                            ivStatus.visibility = View.VISIBLE
                            llStatusBut.visibility = View.GONE
                        } else {
                            ivStatus.visibility = View.GONE
                            llStatusBut.visibility = View.VISIBLE
                            tvSubmit.visibility = View.GONE
                            tvGiveUp.text = "评价"
                        }
                    }
                }
            }
            TYPE_JOB -> {
                val been = item.data ?: return
                val clJobItem = helper.getView<View>(R.id.cl_job_item)
                // A new 4dp-corner white background is built on every bind, so the row styling
                // does not depend on the layout's own background.
                clJobItem.background = GradientDrawable().buildCornerDp(4f).buildSolid(ContextCompat.getColor(mContext,R.color.white))
                val ivJobLogo = helper.getView<ImageView>(R.id.iv_job_logo)
                ivJobLogo.loadImage(been.headImgUrl)
                helper.setText(R.id.tv_job_title, been.title)
                val tagViews = arrayOf(helper.getView<TextView>(R.id.tv_job_tag1), helper.getView<TextView>(R.id.tv_job_tag2))
                tagViews.forEachIndexed { i, tv ->
                    if (i > (been.tags?.lastIndex ?: -1)) {
                        tv.visibility = View.INVISIBLE
                    } else {
                        tv.visibility = View.VISIBLE
                        tv.text = been.tags?.getOrNull(i)
                    }
                }
                helper.setText(R.id.tv_job_user_name, been.nickName)
                helper.setText(R.id.tv_job_price, "+${been.siglePrice.formatPrice()}${been.unit}")
                applySignedUpStyle(helper, been)
            }
            TYPE_BRAND -> {
                val been = item.data ?: return
                val clJobItem = helper.getView<View>(R.id.cl_job_item)
                clJobItem.background = GradientDrawable().buildCornerDp(4f).buildSolid(ContextCompat.getColor(mContext,R.color.white))
                helper.setText(R.id.tv_job_title, been.title)
                val tagViews = arrayOf(helper.getView<TextView>(R.id.tv_job_tag1), helper.getView<TextView>(R.id.tv_job_tag2))
                tagViews.forEachIndexed { i, tv ->
                    if (i > (been.tags?.lastIndex ?: -1)) {
                        tv.visibility = View.INVISIBLE
                    } else {
                        tv.visibility = View.VISIBLE
                        // Unlike job rows, an empty tag string falls back to a fixed default label
                        // instead of showing blank text.
                        tv.text = been.tags?.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: "兼职"
                    }
                }
                helper.setText(R.id.tv_job_brand_name_address, been.companyAddress)
                helper.setText(R.id.tv_job_price, "+${been.siglePrice.formatPrice()}${been.unit}")
                applySignedUpStyle(helper, been)
            }
        }
    }

    /**
     * The been parameter is not read, so every job and brand row gets the same label and a grey
     * background with 4dp corners, rebuilt on each bind.
     */
    private fun applySignedUpStyle(helper: BaseViewHolder, been: ReceiptFragmentPageListBeen) {
        val tvState = helper.getView<TextView>(R.id.tv_job_signup)
        tvState.text = "已报名"
        val grey = GradientDrawable().buildSolid(getAppColor(mContext, R.color.color_text_cccccc)).buildCornerDp(4f)
        tvState.background = grey
    }

}
