/*
 * Builds a fixed five-entry menu of message categories from parallel lists of icons, labels and
 * numeric indexes, and draws each entry's icon, label and red dot. initMsgTypes must run first: it
 * fills msgTypeList and hands that list to the adapter. clearSystemRedBot later changes the first
 * entry of that same list and redraws. A tap on an entry sends its label and index to the callback
 * set through setOnMsgTypeChoice.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.MsgTypeBeen

class MsgTypeAdapter(res: Int = R.layout.activity_message_type_choice) : BaseQuickAdapter<MsgTypeBeen, BaseViewHolder>(res) {


    private var msgTypeChoiceListener: ((String, Int) -> Unit)? = null

    /**
     * The icon, label, index and red-dot lists are parallel, so position i in each describes the
     * same entry. Iteration is driven by msgTypeExplain, so the other lists need at least as many
     * items in the same order.
     */
    private val msgTypeIcon = arrayListOf(R.drawable.icon_system_msg,
            R.drawable.icon_representations_msg,
            R.drawable.icon_complaint_msg,
            R.drawable.icon_task_msg,
            R.drawable.icon_customer_msg)

    private val msgTypeExplain = arrayListOf("系统公告",
            "申诉消息",
            "投诉消息",
            "任务咨询",
            "客服咨询")

    private val msgTypeIndex = arrayListOf(1, 2, 3, 4, 5)

    private val msgRedBot = arrayListOf(false, false, false, false, false)

    private val msgTypeList: MutableList<MsgTypeBeen> = mutableListOf()

    /**
     * Appends to msgTypeList instead of replacing it, so a second call gives ten entries. Only
     * entry 0 takes systemRedBot; the others take msgRedBot, which is all false.
     */
    fun initMsgTypes(systemRedBot: Boolean) {
        msgTypeExplain.forEachIndexed { index, value ->
            msgTypeList.add(MsgTypeBeen().apply {
                explainMsgType = value
                iconMsgType = msgTypeIcon[index]
                msgTypeIndex = this@MsgTypeAdapter.msgTypeIndex[index]
                if (index == 0)
                    msgIsShowRed = systemRedBot
                else msgIsShowRed = msgRedBot[index]
            })
        }

        setNewData(msgTypeList)
    }

    override fun convert(helper: BaseViewHolder, item: MsgTypeBeen?) {

        val iv = helper.getView<ImageView>(R.id.ivMstTypeIcon)
        val ivRedBot = helper.getView<ImageView>(R.id.ivMsgRedBot)

        item!!.let {
            // A null or zero icon skips setImageResource and leaves whatever image the view
            // already holds.
            val msgTypeIcon = it.iconMsgType ?: 0
            if (msgTypeIcon != 0)
                iv.setImageResource(msgTypeIcon)
            if (it.msgIsShowRed)
                ivRedBot.visibility = View.VISIBLE
            else ivRedBot.visibility = View.GONE

            helper.getView<TextView>(R.id.tvMsgTypeTitle).text = it.explainMsgType
                    ?: ""

            // Null fields fall back to the first label and index 1. If no listener has been
            // registered, a tap does nothing.
            helper.getView<LinearLayout>(R.id.llMsgTypeItem).setOnClickListener { _ ->
                msgTypeChoiceListener?.let { msgTypeChoose -> msgTypeChoose(it.explainMsgType ?: "系统公告", it.msgTypeIndex ?: 1) }
            }
        }

    }

    fun setOnMsgTypeChoice(msgTypeChoice: ((String, Int) -> Unit)) {
        msgTypeChoiceListener = msgTypeChoice
    }

    /**
     * The size check covers a call made before initMsgTypes. Only entry 0 changes, but
     * notifyDataSetChanged rebinds every row.
     */
    fun clearSystemRedBot() {
        if (msgTypeList.size > 0)
            msgTypeList[0].msgIsShowRed = false

        notifyDataSetChanged()
    }
}
