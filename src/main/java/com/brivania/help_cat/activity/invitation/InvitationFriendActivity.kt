/*
 * Shows the invite page's list of friend groups and lets the user share the invite link to WeChat.
 * The result of fetchInviteIndex arrives in showInvitationRewardExplain and replaces the adapter
 * rows. Pressing invite asks the presenter for the share config. showShareConfig then stores the
 * link, title and text in the WxShareApi fields and shares, so those fields must be set before
 * shareToSession runs.
 */
package com.brivania.help_cat.activity.invitation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wxshare.WxShareApi
import com.brivania.help_cat.activity.use.RechargeRecordActivity
import com.brivania.help_cat.adpater.InvitationMyFriendFragmentAdapter
import com.brivania.help_cat.base.BaseBackActivity
import com.brivania.help_cat.model.json.ShareConfigDataBeen
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen
import com.brivania.help_cat.presenter.InvitationSharePresenter
import com.brivania.help_cat.view.InvitationShareView
import com.hzbangbang.hzb.R
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 我的好友 (from the invite page): my first- and second-level friends with the team earnings, and
 * the bonus they brought me; invite more by sharing the invite link to WeChat.
 */
class InvitationFriendActivity : BaseBackActivity<InvitationShareView, InvitationSharePresenter>(),
    InvitationShareView, WxShareApi {
    override var wxApi: IWXAPI? = null
    /**
     * Properties that WxShareApi requires; the title, text and link stay null until
     * showShareConfig sets them.
     */
    override var shareTitle: String? = null
    override var shareContent: String? = null
    override var linkUrl: String? = null
    private val adapter = InvitationMyFriendFragmentAdapter(ArrayList())

    override fun createPresenter() = InvitationSharePresenter()

    override fun getLayoutId() = R.layout.activity_invitation_friend

    override fun initViews() {
        super.initViews()
        setStatusBarColor2(R.color.white)
        setTitleText("我的好友")
        setRightText("我的师傅")
        setRightClickListener { startActivity(Intent(this, MasterWorkerActivity::class.java)) }
        // Called during view setup, before the invite button can start a share.
        register(this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // The tvButLookFriend button of a row opens my apprentices. Any other clickable child
        // opens the recharge record screen with the InvitationFriendBill extra set to true.
        adapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tvButLookFriend) {
                startActivity(Intent(this, ApprenticeActivity::class.java))
            } else {
                startActivity(Intent(this, RechargeRecordActivity::class.java).putExtra("InvitationFriendBill", true))
            }
        }
        findViewById<View>(R.id.butInvite).setOnClickListener { presenter.loadShareConfig() }
    }

    override fun initData() {
        super.initData()
        presenter.fetchInviteIndex(1, this)
    }

    override fun showInvitationRewardExplain(explainJsonBeen: InvitationRewardExplainJsonBeen) {
        adapter.setNewData(explainJsonBeen.list)
    }

    override fun showShareConfig(data: ShareConfigDataBeen) {
        linkUrl = data.url
        shareTitle = data.title
        shareContent = data.content
        // Runs only after the three fields above are filled, so the shared card carries this
        // response's link and text.
        shareToSession(this)
    }

    override fun showShareMsg(msg: String) {
        showToast(msg)
    }
}
