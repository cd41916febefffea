/*
 * Has one callback carrying the parsed invitation reward explanation, and declares no error or
 * empty path.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen

interface InvitationRewardView : ContextHolder{
    //展示邀请收益说明
    fun showInvitationRewardExplain(explainJsonBeen: InvitationRewardExplainJsonBeen)
}
