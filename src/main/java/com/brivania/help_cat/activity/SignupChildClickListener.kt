/*
 * Handles child-view clicks in the home list: a signup-view click opens a signup dialog and passes
 * the entered name and phone, with that row's task id, to the activity's presenter.
 */
package com.brivania.help_cat.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivania.help_cat.adpater.HomeAdapter
import com.brivania.help_cat.ext.SignupDialog
import com.brivania.help_cat.model.HomeModel

class SignupChildClickListener(
    private val homeAdapter: HomeAdapter,
    private val provider: HomeAdapterProvider
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (view.id == com.hzbangbang.hzb.R.id.tv_job_signup) {
            // The lambda uses the position from the click; a missing row yields the task id string
            // "null", and a null presenter skips signup.
            SignupDialog.showSignupDialog(provider.activity) { name, phone ->
                SearchActivity.getPresenter(provider.activity)?.signup(position,
                    (homeAdapter.data.getOrNull(position) as HomeModel.DataBean.PageBean.ListBean?)?.taskId.toString(),
                    name, phone)
            }
        }
    }
}
