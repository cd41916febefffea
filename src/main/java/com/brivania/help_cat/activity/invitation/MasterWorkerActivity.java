/*
 * Shows my invite code and either my master or a form to bind one. The answer to loadMyMaster
 * arrives in showMasterWorkerData, which switches between the master block and the bind block
 * according to hasMaster. The submit button sends the code from the input to submitInviteCode, and
 * the presenter reports the outcome through showMessage.
 */
package com.brivania.help_cat.activity.invitation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.MasterWorkerDataBeen;
import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen;
import com.brivania.help_cat.presenter.invitation.InviteMasterPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.GlideUtils;
import com.hzbangbang.hzb.R;

import apprentice.MasterWorkerView;

/**
 * 我的师傅: my master, or, while I have none, the form to take one by their invite code.
 */
public class MasterWorkerActivity extends BaseBackActivity<MasterWorkerView, InviteMasterPresenter> implements MasterWorkerView {

    @Override
    protected InviteMasterPresenter createPresenter() {
        return new InviteMasterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_worker;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("我的师傅");
        // Surrounding spaces are trimmed, so a pasted code with a trailing blank is still sent as
        // the bare code.
        findViewById(R.id.butSubmit).setOnClickListener(v ->
                presenter.submitInviteCode(((TextView) findViewById(R.id.etInviteCode)).getText().toString().trim()));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadMyMaster();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMasterWorkerData(MasterWorkerDataBeen data) {
        ((TextView) findViewById(R.id.tvMyCode)).setText("我的邀请码：" + data.getInviteCode());
        ApprenticeListBeen master = data.getMaster();
        // Exactly one of the two blocks is visible: the master block when hasMaster is true, the
        // bind form otherwise.
        findViewById(R.id.llMaster).setVisibility(data.isHasMaster() ? View.VISIBLE : View.GONE);
        findViewById(R.id.llBind).setVisibility(data.isHasMaster() ? View.GONE : View.VISIBLE);
        // The master's details are filled only when the object is present, whatever hasMaster
        // says. A missing creation date is formatted as time 0.
        if (master != null) {
            ((TextView) findViewById(R.id.tvNickName)).setText(master.getNickName());
            ((TextView) findViewById(R.id.tvMasterTime)).setText("拜师时间：" + DateUtil.formatDateTimeMinutes(master.getCreateDate() == null ? 0 : master.getCreateDate()));
            // The avatar is loaded only for a non-empty URL; otherwise the image view keeps what
            // the layout gives it.
            if (!TextUtils.isEmpty(master.getHeadImgUrl())) {
                GlideUtils.loadImageWithFallback(this, master.getHeadImgUrl(), (ImageView) findViewById(R.id.iv_header));
            }
        }
    }
}
