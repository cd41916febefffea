/*
 * Supplies the action titles for a member's more-operations menu, one row per title. The current
 * title array is shared state. updateOperations replaces it by type and rebuilds the rows.
 * resetOperations rebuilds the rows from whatever array is current, so a reset after an update
 * keeps the updated titles.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.MemberMoreOperationBeen

class MemberMoreOperationAdapter(layoutId:Int= R.layout.item_task_manage_more): BaseQuickAdapter<MemberMoreOperationBeen, BaseViewHolder>(layoutId) {
    /**
     * Default titles, used until updateOperations picks a set by type.
     */
    private var title = arrayOf("审核记录","记录违规","封号", "通过","驳回","违规记录")

    fun resetOperations(taskType:Int) {
        memberOperationList.clear()
        title.forEach {
            var entity = MemberMoreOperationBeen()
            entity.title = it
            memberOperationList.add(entity)
        }
        this.setNewData(memberOperationList)
    }

    private var memberOperationList = mutableListOf<MemberMoreOperationBeen>()

    fun updateOperations(type:Int,isRevoke:Boolean) {
        // Only types 1, 2 and -1 replace the titles; any other type keeps the previous array. For
        // -1, isRevoke adds a second action after the first entry.
        when(type){
            1->{
                title = arrayOf("审核记录","通过","驳回","记录违规","封号","违规记录","历史审核")
            }
            2->{
                title = arrayOf("审核记录","记录违规","封号","违规记录","结单","历史审核")
            }
            -1->{
                if (isRevoke){
                    title = arrayOf("审核记录","撤销")
                }else{
                    title = arrayOf("审核记录")
                }
            }

        }

        // The same list instance is cleared and refilled, then passed to setNewData as the
        // adapter's data.
        memberOperationList.clear()
        title.forEach {
            var entity = MemberMoreOperationBeen()
            entity.title = it
            memberOperationList.add(entity)
        }
        this.setNewData(memberOperationList)
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: MemberMoreOperationBeen?) {
        var tvOperationMore = helper!!.getView<TextView>(R.id.tvOperationMore)
        tvOperationMore.text = item!!.title
        // Passing false sets the icon view to GONE in every row.
        helper.setGone(R.id.ivIcon,false)
    }

}
