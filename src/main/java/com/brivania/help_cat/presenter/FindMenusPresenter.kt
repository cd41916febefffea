/*
 * Loads the menu list for the view with one GET to /index/findMenus using an empty parameter
 * string, and parses the success body with fastjson into FindMenusDataBeen for getFindMenusData.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.FindMenusDataBeen
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.FindMenusView

class FindMenusPresenter : BasePresenter<FindMenusView>() {

    override fun onViewAttached() {}

    override fun onViewDetached() {}


     fun loadFindMenus(){
        // A view must be attached when this is called, or view!! throws a NullPointerException
        // before any request is sent.
        val context = view!!.context
        ApiClient.getInstance().get(context, "/index/findMenus", "", object : ApiCallback(context) {
            override fun callBackSuccessStr(s1: String?) {
               val findMenusBeen = JSON.parseObject(s1, FindMenusDataBeen::class.java)
                view?.getFindMenusData(findMenusBeen)
            }
        })
    }

}
