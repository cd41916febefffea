/*
 * Combines share configuration data with the same invitation reward explanation callback that
 * InvitationRewardView declares, plus a text callback for failures; it does not extend that
 * interface.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ShareConfigDataBeen
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen

interface InvitationShareView : ContextHolder{
    //分享数据加载
    fun showShareConfig(data:ShareConfigDataBeen)

    //展示邀请收益说明
    fun showInvitationRewardExplain(explainJsonBeen: InvitationRewardExplainJsonBeen)

    //数据加载失败
    fun showShareMsg(msg:String)
}
