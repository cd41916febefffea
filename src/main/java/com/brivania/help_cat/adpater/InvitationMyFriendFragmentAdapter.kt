/*
 * Binds a two-row invitation screen: rows of item type 0 show friend statistics and a first- or
 * second-level friend list, and rows of type 1 show a dividend record list. Each row hosts a
 * nested non-scrolling RecyclerView and a LoadingLayout that switches between the list and an
 * empty tip. The indexPageFriend field is shared by every type 0 row. The tab click handlers
 * change it and call notifyDataSetChanged, which reruns convert so the list, the empty tip and the
 * more button follow the chosen tab.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.InvitationRewardExplainBeen
import com.brivania.help_cat.model.json.bill_recharge_record.BillListBeen
import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen

import ezy.ui.layout.LoadingLayout

class InvitationMyFriendFragmentAdapter(data: MutableList<InvitationRewardExplainBeen>)
    : BaseMultiItemQuickAdapter<InvitationRewardExplainBeen, BaseViewHolder>(data) {

    //1：一级好友，2：二级好友
    private var indexPageFriend=1
    /**
     * Maps itemType to a layout: 0 is the friends section and 1 is the dividend record section;
     * convert binds nothing for any other value.
     */
    init {
        addItemType(0,R.layout.item_invatation_me_friends_1)
        addItemType(1,R.layout.item_invatation_me_friends_2)
    }

    /**
     * Requires a non-null item, because been!! throws otherwise. A new child adapter is created on
     * every bind, so the nested list always reflects the current item and tab.
     */
    override fun convert(helper: BaseViewHolder, been: InvitationRewardExplainBeen?) {
        if(been!!.itemType==0){
            var tvLookFriend=helper.getView<TextView>(R.id.tvButLookFriend)//查看更多好友
            // Registering the id routes taps on the more-friends button to the adapter's
            // child-click listener; this adapter only registers the id.
            helper.addOnClickListener(R.id.tvButLookFriend)
            //选择朋友
            val tvOneFriend = helper.getView<TextView>(R.id.tvButOneFriend)
            val tvTwoFriend = helper.getView<TextView>(R.id.tvButTwoFriend)

            // Tab 1 gets the filled red background with white text and tab 2 gets the outlined
            // style with red text. The rebind then picks firstFriendList.
            tvOneFriend?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    indexPageFriend=1

                    tvOneFriend.setBackgroundResource(R.drawable.shape_text_red_25)
                    tvOneFriend.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvTwoFriend.setTextColor(mContext.getResources().getColor(R.color.text_color_red))
                    tvTwoFriend.setBackgroundResource(R.drawable.shape_text_red_25_d4_d4)
                    notifyDataSetChanged()
                }

            })
            // Mirrors the first handler and stores 2, so the rebind picks secondFriendList and the
            // second-level tip.
            tvTwoFriend?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    indexPageFriend=2
                    tvTwoFriend.setBackgroundResource(R.drawable.shape_text_red_25)
                    tvOneFriend.setBackgroundResource(R.drawable.shape_text_red_25_d4_d4)
                    tvTwoFriend.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvOneFriend.setTextColor(mContext.getResources().getColor(R.color.text_color_red))
                    notifyDataSetChanged()
                }

            })
            //我的好友
            val rvFriendList = helper.getView<RecyclerView>(R.id.rvFriendList)
            // Vertical scrolling is off, so the nested list lays out inside the row and the outer
            // list does the scrolling.
            val layoutManager: LinearLayoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvFriendList?.setLayoutManager(layoutManager)
            val adapter: BaseQuickAdapter<ApprenticeListBeen, BaseViewHolder> = ApprenticeFriendAdapter()
            rvFriendList?.setAdapter(adapter)
            // Any value other than 1 selects the second-level list. The list is passed even when
            // null or empty, and the LoadingLayout below decides what is shown.
            when (indexPageFriend) {
                1 -> {
                    adapter.setNewData(been.firstFriendList)
                }

                else -> {
                    adapter.setNewData(been.secondFriendList)
                }
            }
            var tvTotalAccount=helper.getView<TextView>(R.id.tvTotalAccount)//累积获得团队收益
            var tvTodayAccount=helper.getView<TextView>(R.id.tvTodayAccount)//今日获得团队收益
            val tvTodayFriendCount=helper.getView<TextView>(R.id.tvTodayFriendCount)
            val tvTodayNewFriendCount=helper.getView<TextView>(R.id.tvTodayNewFriendCount)
            tvTodayAccount.text=been.todayAccount
            tvTotalAccount.text=been.totalAccount
            tvTodayFriendCount.text=been.totalFriendCount
            tvTodayNewFriendCount.text=been.todayNewFriendCount

            val frameLoading=helper.getView<LoadingLayout>(R.id.frame_loading)
            frameLoading?.setEmpty(R.layout.include_empty_layout)
            frameLoading?.setOnEmptyInflateListener(object: LoadingLayout.OnInflateListener {
                override fun onInflate(view: View) {
                    val textTip = view.findViewById<TextView>(R.id.textTip)
                    textTip.setTextSize(14f)
                    if(indexPageFriend==1){
                        textTip.setText("你没有一级好友")
                    }else{
                        textTip.setText("你没有二级好友")
                    }
                }
            })
            // The inflate listener runs only when the empty view is created, so the tip is also
            // written here to update an existing empty view after a tab switch.
            frameLoading?.findViewById<TextView>(R.id.textTip)?.text =
                if(indexPageFriend==1) "你没有一级好友" else "你没有二级好友"
            // A null list and an empty list are treated alike: the tip shows and the more button
            // is GONE. Example: tab 2 with three second-level friends shows the list and the
            // button, while tab 2 with an empty list shows 你没有二级好友 and hides the button.
            if(indexPageFriend==1){
                if(been.firstFriendList==null){
                    frameLoading.showEmpty()
                    tvLookFriend?.setVisibility(View.GONE)
                }else{
                    if(been.firstFriendList!!.size>0){
                        frameLoading.showContent()
                        tvLookFriend?.setVisibility(View.VISIBLE)
                    }else{
                        frameLoading.showEmpty()
                        tvLookFriend?.setVisibility(View.GONE)
                    }
                }
            }else{
                if(been.secondFriendList==null){
                    frameLoading.showEmpty()
                    tvLookFriend?.setVisibility(View.GONE)
                }else{
                    if(been.secondFriendList!!.size>0){
                        frameLoading.showContent()
                        tvLookFriend?.setVisibility(View.VISIBLE)
                    }else{
                        frameLoading.showEmpty()
                        tvLookFriend?.setVisibility(View.GONE)
                    }
                }
            }
        }
        // Unlike the friends row, this row passes the order list to the child adapter only when it
        // has entries. The more-records button uses INVISIBLE, so it keeps its space in the
        // layout.
        if(been.itemType==1){
            val tvRechargeRecordMore = helper.getView<TextView>(R.id.tvRechargeRecordMore)//分红记录更多
            helper.addOnClickListener(R.id.tvRechargeRecordMore)
            val rvBillFriends=helper.getView<RecyclerView>(R.id.rvBillFriends)//红利显示列表
            val adapter: BaseQuickAdapter<BillListBeen, BaseViewHolder> = RechargeRecordFriendAdapter()
            rvBillFriends.setLayoutManager(object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            rvBillFriends.setAdapter(adapter)
            val frameLoading=helper.getView<LoadingLayout>(R.id.frame_loading)
            frameLoading?.setEmpty(R.layout.include_empty_layout)
            frameLoading?.setOnEmptyInflateListener( EmptyRecordTextSetter )
            if(been.orderList==null){
                frameLoading?.showEmpty()
                tvRechargeRecordMore?.setVisibility(View.INVISIBLE)
            }else{
                var size = been.orderList!!.size
                if(size>0){
                    adapter.setNewData(been.orderList)
                    frameLoading?.showContent()
                    tvRechargeRecordMore?.setVisibility(View.VISIBLE)
                }else{
                    frameLoading?.showEmpty()
                    tvRechargeRecordMore?.setVisibility(View.INVISIBLE)
                }
            }
        }

    }


    /**
     * A single stateless listener used for the record row's empty view; the tip is fixed because
     * this row has no tabs.
     */
    private object EmptyRecordTextSetter : LoadingLayout.OnInflateListener {
        override fun onInflate(view: View) {
            val textTip = view.findViewById<TextView>(R.id.textTip)
            textTip.setTextSize(14f)
            textTip.text = "你没有分红记录"
        }
    }

}
