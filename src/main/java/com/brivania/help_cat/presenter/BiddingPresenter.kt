/*
 * Drives the bidding screens through three parallel endpoint families (taskCompetition,
 * hallTaskCompetition and taskPopCompetition), each with an index load, a years load, a join and a
 * task change. Load calls issue a GET, parse the body into BiddingPriceBeen with fastjson and pass
 * it to the view's showHomePrice. Join and change calls post JSON from RequestJsonBuilder through
 * a StringDialogCallback. When that callback's callBackNoDataBodyStr fires, they reload the same
 * family's index list so the view shows fresh prices. The only shared state is mView from
 * BasePresenter, read null-safely so replies that arrive with no view attached are dropped.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.bidding_price.BiddingPriceBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.ToastUtils
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.BiddingPriceView
import com.brivania.help_cat.widget.StringDialogCallback

class BiddingPresenter : BasePresenter<BiddingPriceView>() {
    // 加载竞价数据
    fun loadBiddingPrice(mContext: Context) {
        // Only callBackSuccessStr is overridden, so every other outcome keeps ApiCallback's
        // default behaviour.
        ApiClient.getInstance().get(mContext, "/taskCompetition/index", "", object: ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                // mView?. skips the update when no view is attached as the reply arrives.
                mView?.showHomePrice(been)
            }
        })
    }

    /**
     * Hall counterpart of loadBiddingPrice, and the refresh target after hall joins and hall task
     * changes.
     */
    fun loadHallBiddingPrice(mContext: Context) {
        ApiClient.getInstance().get(mContext, "/hallTaskCompetition/index", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                mView?.showHomePrice(been)
            }
        })
    }

    /**
     * Pop counterpart of loadBiddingPrice, and the refresh target after pop joins and pop task
     * changes.
     */
    fun loadPopBiddingPrice(mContext: Context) {
        ApiClient.getInstance().get(mContext, "/taskPopCompetition/index", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                mView?.showHomePrice(been)
            }
        })
    }

    // 参与竞价
    fun joinBidding(mContext: Context, taskID: String, account: String) {
        // The task is checked before the price, so with both empty only the task prompt shows.
        // Either failure toasts and sends nothing. TextUtils.isEmpty rejects only "", so a price
        // of spaces still goes out.
        if (TextUtils.isEmpty(taskID)) {
            ToastUtils.show(mContext, "请选择竞价任务")
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入竞价价格")
            return
        }
        // The price is sent as typed, and no numeric check happens here.
        val json = RequestJsonBuilder.buildTaskAccountJson(taskID, account)
        ApiClient.getInstance().postWithDialog(mContext, "/taskCompetition/doingCompetition", json, object : StringDialogCallback(mContext)
        {
            // Toasts on the view, then reloads the index list so the new bid shows up. The reload
            // runs even when mView is null.
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showToastText("参与竞价成功！")
                }
                loadBiddingPrice(mContext)
            }

            // Left empty because this request acts on success only in callBackNoDataBodyStr.
            override fun callBackSuccessStr(body: String?) {}
            // Any code other than 1 goes to showLoadError, with a null message shown as an empty
            // string. Code 1 produces no output here.
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Hall variant of joinBidding with the same checks, refreshing through loadHallBiddingPrice.
     */
    fun joinHallBidding(mContext: Context, taskID: String, account: String) {
        if (TextUtils.isEmpty(taskID)) {
            ToastUtils.show(mContext, "请选择竞价任务")
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入竞价价格")
            return
        }
        val json = RequestJsonBuilder.buildTaskAccountJson(taskID, account)
        ApiClient.getInstance().postWithDialog(mContext, "/hallTaskCompetition/doingCompetition", json, object : StringDialogCallback(mContext)
        {
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showToastText("参与竞价成功！")
                }
                loadHallBiddingPrice(mContext)
            }

            override fun callBackSuccessStr(body: String?) {}
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Pop variant of joinBidding with the same checks, refreshing through loadPopBiddingPrice.
     */
    fun joinPopBidding(mContext: Context, taskID: String, account: String) {
        if (TextUtils.isEmpty(taskID)) {
            ToastUtils.show(mContext, "请选择竞价任务")
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入竞价价格")
            return
        }
        val json = RequestJsonBuilder.buildTaskAccountJson(taskID, account)
        ApiClient.getInstance().postWithDialog(mContext, "/taskPopCompetition/doingCompetition", json, object : StringDialogCallback(mContext)
        {
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showToastText("参与竞价成功！")
                }
                loadPopBiddingPrice(mContext)
            }

            override fun callBackSuccessStr(body: String?) {}
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Posts id and taskId through buildIdTaskJson with no input checks, so empty values are sent
     * as they are. After success it notifies the view and reloads the index list.
     */
    fun changeBiddingTask(mContext: Context, id: String, taskId: String) {
        val json = RequestJsonBuilder.buildIdTaskJson(id, taskId)
        ApiClient.getInstance().postWithDialog(mContext, "/taskCompetition/changeTask", json, object : StringDialogCallback(mContext) {
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showLoadError("更换任务成功！")
                }
                loadBiddingPrice(mContext)
            }

            override fun callBackSuccessStr(body: String?) {}
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Hall variant of changeBiddingTask, refreshing through loadHallBiddingPrice.
     */
    fun changeHallBiddingTask(mContext: Context, id: String, taskId: String) {
        val json = RequestJsonBuilder.buildIdTaskJson(id, taskId)
        ApiClient.getInstance().postWithDialog(mContext, "/hallTaskCompetition/changeTask", json, object : StringDialogCallback(mContext) {
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showLoadError("更换任务成功！")
                }
                loadHallBiddingPrice(mContext)
            }

            override fun callBackSuccessStr(body: String?) {}
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Pop variant of changeBiddingTask, refreshing through loadPopBiddingPrice.
     */
    fun changePopBiddingTask(mContext: Context, id: String, taskId: String) {
        val json = RequestJsonBuilder.buildIdTaskJson(id, taskId)
        ApiClient.getInstance().postWithDialog(mContext, "/taskPopCompetition/changeTask", json, object : StringDialogCallback(mContext) {
            override fun callBackNoDataBodyStr(body: String?) {
                if (mView != null) {
                    mView?.showLoadError("更换任务成功！")
                }
                loadPopBiddingPrice(mContext)
            }

            override fun callBackSuccessStr(body: String?) {}
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showLoadError(msg ?: "")
                }
            }
        })
    }

    /**
     * Reports through showHomePrice like the index loaders, so the view gets both results through
     * one method. No join or change call reloads this list.
     */
    fun loadYearsBidding(mContext: Context) {
        ApiClient.getInstance().get(mContext, "/taskCompetition/yearsCompetitions", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                mView?.showHomePrice(been)
            }
        })
    }

    /**
     * Hall variant of loadYearsBidding.
     */
    fun loadHallYearsBidding(mContext: Context) {
        ApiClient.getInstance().get(mContext, "/hallTaskCompetition/yearsCompetitions", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                mView?.showHomePrice(been)
            }
        })
    }

    /**
     * Pop variant of loadYearsBidding.
     */
    fun loadPopYearsBidding(mContext: Context) {
        ApiClient.getInstance().get(mContext, "/taskPopCompetition/yearsCompetitions", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, BiddingPriceBeen::class.java)
                mView?.showHomePrice(been)
            }
        })
    }

    override fun onViewAttached() {}
    override fun onViewDetached() {}
}
