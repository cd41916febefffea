/*
 * Shows one paged list of user relations: either the follow list or the fans list, chosen by the
 * "FansAttentionType" argument. Pull-to-refresh and load-more ask FansAttentionPresenter for a
 * page. The presenter answers through the FansAttentionView callbacks, which fill or append the
 * adapter. Row clicks either open that user's personal page or send a follow or unfollow request.
 * Each click records the row in posIndex, and fansFollowResult and the TaskFollowNumBus handler
 * later update that row.
 */
package com.brivania.help_cat.fragment.personal

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hzbangbang.hzb.R
import com.brivania.help_cat.activity.personal.FansAttentionActivity
import com.brivania.help_cat.activity.use.PersonalPageActivity
import com.brivania.help_cat.adpater.FansAttentionAdapter
import com.brivania.help_cat.base.fragment.BaseLoadMvpFragment
import com.brivania.help_cat.model.bus.TaskFollowNumBus
import com.brivania.help_cat.model.json.fans_attention.FansAttentionDataBeen
import com.brivania.help_cat.model.json.fans_attention.FansAttentionListBeen

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.evaluate.FansAttentionView
import com.brivania.help_cat.presenter.personal.FansAttentionPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FansAttentionFragment : BaseLoadMvpFragment<FansAttentionView, FansAttentionPresenter>(), FansAttentionView {

    private var adapter: FansAttentionAdapter? = null
    /**
     * "1" selects the follow list; any other value gives the fans list.
     */
    private var type = ""

    /* 位置 */
    private var posIndex = 0

    /**
     * Only the fragment the user can currently see applies the event. It is applied to the row at
     * posIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(bus: TaskFollowNumBus?) {
        if (bus == null) return
        if (userVisibleHint) {
            fansFollowResult(bus.isFollow)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.include_refresh
    }

    /**
     * Auto-refreshes only while the list is empty, so coming back to a filled tab does not reload
     * it.
     */
    override fun getLazyLoadData() {
        val fSizes = adapter?.data?.size ?: 0
        if (sflTaskManage != null && fSizes <= 0) {
            sflTaskManage.autoRefresh()
        }
    }

    override fun showFansAttentionToast(msg: String) {
        showToast(msg)
    }

    /**
     * 关注、取关 结果
     */
    override fun fansFollowResult(result: Boolean) {
        if (null == adapter) return
        // Relies on posIndex still pointing at the row whose button was last clicked.
        val bean = adapter!!.data[posIndex] as FansAttentionListBeen?
        bean?.isFollow=result
        adapter!!.notifyItemChanged(posIndex)
    }

    /**
     * 粉丝、关注 页面
     */
    override fun getFansAttentionData(data: FansAttentionDataBeen) {
        // A response without a page shows the empty layout and stops here.
        val pageBeen = data.page ?: return showEmptyLayout()
        // onLoadMore compares this against the number of loaded rows, so it is treated as a total
        // item count.
        totalPage = pageBeen.total ?: 0
        val fatherActivity = activity
        // The activity's tab titles are only set from page 1 of the follow list.
        if (pageNum == 1 && type == "1" && fatherActivity is FansAttentionActivity) {
            fatherActivity.setTitleCounts("关注${data.myFollowsCount ?: 0}", "粉丝${data.myFansCount ?: 0}")
        }
        if (totalPage > 0) {
            super.framLoadShowContent()
            if(null==pageBeen.list)return
            // The follow flag is set on the client: every row of the follow list is marked
            // followed, and every fans row is marked not followed.
            pageBeen.list!!.forEach {
                it.type=type
                it.isFollow= type == "1"
            }
            // Page 1 replaces the rows; later pages are appended.
            if (1 == pageNum) {
                adapter?.setNewData(pageBeen.list)
            } else {
                adapter?.addData(pageBeen.list!!)
            }
        } else {
            super.framLoadShowEmpty()
        }
    }

    override fun showEmptyLayout() {
        super.framLoadShowEmpty()
    }

    override fun initView(view: View?) {
        super.initView(view)
        val arguments = arguments
        if (arguments != null && arguments.containsKey("FansAttentionType")) {
            type = arguments.getString("FansAttentionType") ?: ""
        }
        if (type == "1") {
            super.frameEmptyLayoutLoading("暂无关注")
        } else {
            super.frameEmptyLayoutLoading("暂无粉丝")
        }
        rv.layoutManager = LinearLayoutManager(activity)
        adapter = FansAttentionAdapter()
        rv.adapter = adapter
        // Each finish call ends the animation after 200 ms, without waiting for the response.
        sflTaskManage.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                mPresent.loadFansAttention(type, pageSizeMin, pageNum)
                sflTaskManage.finishRefresh(200)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNum is increased before the check, even when no request follows.
                ++pageNum
                if (pageNum > 0 && adapter != null) {
                    // Example: total 25 with 20 rows loaded gives 5, so the next page is
                    // requested; with 25 rows loaded it gives 0, and the footer shows no more
                    // data.
                    if (totalPage - adapter!!.data.size > 0) {
                        footer.setNoMoreData(false)
                        mPresent.loadFansAttention(type, pageSizeMin, pageNum)
                    } else {
                        footer.setNoMoreData(true)
                    }
                }
                sflTaskManage.finishLoadMore(200)
            }
        })
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            posIndex = position
            val bean = adapter.data[position] as FansAttentionListBeen
            when (view.id) {
                R.id.butFans -> {
                    val contextFragment = context ?: return@setOnItemChildClickListener

                    if(null==bean.isFollow)return@setOnItemChildClickListener
                    if (bean.isFollow!!) {
                        // "2" is sent for a followed user and "1" otherwise; a missing friend_id
                        // is sent as an empty string.
                        mPresent.followFans(contextFragment, "2", bean.friend_id?:"")
                    } else {
                        mPresent.followFans(contextFragment, "1", bean.friend_id?:"")
                    }
                }
            }
        }
        adapter!!.setOnItemClickListener { adapter, view, position ->
            posIndex = position
            val bean = adapter.data[position] as FansAttentionListBeen
            val contextFragment = context ?: return@setOnItemClickListener
            val intent =
                Intent(contextFragment, PersonalPageActivity::class.java)
            // Opens the clicked user's page as someone else's page rather than the user's own.
            intent.putExtra("isPersonal", false)
            intent.putExtra("UserID", bean.friend_id)
            contextFragment.startActivity(intent)
        }
    }

    override fun createPresenter(): FansAttentionPresenter {
        return FansAttentionPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
