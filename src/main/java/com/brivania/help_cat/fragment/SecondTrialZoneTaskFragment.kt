/*
 * Shows a paged list of tasks, loaded through SecondTrialPresenter, inside a refresh layout that
 * supports pull-to-refresh and load-more; tapping a row opens TaskDetailActivity for that task.
 * getLazyLoadData starts an automatic refresh, onRefresh asks the presenter for page 1, and the
 * presenter answers through setSecondTrialZoneBeen or showSecondTrialZone. pageNum and totalPage
 * are shared between the listener and the callback: the listener uses them to decide whether to
 * request another page, and the callback uses them to decide whether to replace or append rows.
 */
package com.brivania.help_cat.fragment

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hzbangbang.hzb.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brivania.help_cat.activity.TaskDetailActivity
import com.brivania.help_cat.adpater.SearchAdapter
import com.brivania.help_cat.base.fragment.BaseLoadMvpFragment
import com.brivania.help_cat.model.SearchModel
import com.brivania.help_cat.presenter.SecondTrialPresenter
import com.brivania.help_cat.view.SecondTrialZoneView

class SecondTrialZoneTaskFragment : BaseLoadMvpFragment<SecondTrialZoneView, SecondTrialPresenter>(),
    SecondTrialZoneView {

    private var searchAdapter: SearchAdapter? = null

    /**
     * Sent as the type with every load request; it stays 1 unless the "FastType" argument supplies
     * another value.
     */
    private var fastType = 1

    private fun initBundleData() {
        val arguments = arguments
        if (arguments != null) {
            fastType = arguments.getInt("FastType", 1)
        }
    }

    override fun createPresenter(): SecondTrialPresenter {
        return SecondTrialPresenter()
    }

    override fun initView(view: View?) {
        super.initView(view)
        frameLoading("期待您加入秒审.")
        initBundleData()
        rv.layoutManager = LinearLayoutManager(activity)
        searchAdapter = SearchAdapter()
        rv.adapter = searchAdapter
        sflTaskManage.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) { //加载更多
                pageNum++
                if (pageNum > 0 && searchAdapter != null) { //控制加载更多是否可用的显示
                    // totalPage holds the item total from the last response, so it is compared
                    // with the rows already shown. For example, a total of 120 with 100 rows
                    // loaded requests the next page, while 100 with 100 marks the footer as having
                    // no more data.
                    if (totalPage - searchAdapter!!.data.size > 0) {
                        footer.setNoMoreData(false)
                        mPresent.loadSecondTrialZone(fastType, pageSize50, pageNum)
                    } else {
                        footer.setNoMoreData(true)
                    }
                }
                // Ends the load-more animation after 200 ms, whether or not a request was sent.
                sflTaskManage.finishLoadMore(200)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) { //下拉刷新
                // Resetting to 1 makes the callback replace the list instead of appending to it.
                pageNum = 1
                mPresent.loadSecondTrialZone(fastType, pageSize50, pageNum)
                sflTaskManage.finishRefresh(200)
            }
        })
        searchAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SearchModel.DataBean.PageBean.ListBean
            val intent =
                Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("TaskId", "" + bean.taskId.toString())
            startActivity(intent)
        }
    }

    override fun getLazyLoadData() {
        // autoRefresh runs onRefresh, so the first page is loaded here; nothing happens if the
        // layout is null.
        sflTaskManage?.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task1
    }


    /**
     * ///////////////////////////////////////////////////////////////////////////
     * // methods
     * ///////////////////////////////////////////////////////////////////////////
     *
     * 获取秒审成功
     */
    override fun setSecondTrialZoneBeen(been: SearchModel.DataBean) {
        val fastExamineStatus = been.fastExamineStatus
        // Set before the status check, so the next load-more uses the newest total even when the
        // status is not 1.
        totalPage = been.page.total
        if (fastExamineStatus == 1) {
            if (totalPage <= 0) { //空数据
                framLoadShowEmpty()
            } else { //数据不为空
                framLoadShowContent()
                val mList = been.page.list
                // Page 1 replaces the adapter's rows, and any later page appends after them.
                if (pageNum == 1) { //第一次刷新数据
                    searchAdapter!!.setNewData(mList)
                } else { //加载更多
                    searchAdapter!!.addData(mList)
                }
            }
        } else {
            // Any status other than 1 sets this loading text and then switches to the empty view.
            frameLoading("不在秒审时间内，请于早上6点后再试")
            framLoadShowEmpty()
        }
    }

    /**
     * 获取秒审失败
     */
    override fun showSecondTrialZone(msg: String) {
        showToast(msg)
        // On failure the empty view is shown even if rows were already loaded.
        framLoadShowEmpty()
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * // 析构方法
     * ///////////////////////////////////////////////////////////////////////////
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
