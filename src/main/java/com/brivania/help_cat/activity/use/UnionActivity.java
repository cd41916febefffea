/*
 * Shows the user's union summary: member count, member earnings and invite code. It also lets the
 * user save the percentage split with members. UnionPresenter loads the summary in initData and
 * fills the fields through showUnionIndex. The save button sends whatever is in the percentage
 * field.
 */
package com.brivania.help_cat.activity.use;

import android.widget.EditText;
import android.widget.TextView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.league_back_stage.UnionIndexBeen;
import com.brivania.help_cat.presenter.UnionPresenter;
import com.brivania.help_cat.view.UnionView;
import com.hzbangbang.hzb.R;

/**
 * 联盟后台: my union (the apprentices I invited and what they earned) and the percentage of my
 * share that I split with them.
 */
public class UnionActivity extends BaseBackActivity<UnionView, UnionPresenter> implements UnionView {
    private TextView tvFriendCount, tvTotalAccount, tvInviteCode;
    private EditText etPerc;

    @Override
    protected UnionPresenter createPresenter() {
        return new UnionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("联盟后台");
        tvFriendCount = findViewById(R.id.tvFriendCount);
        tvTotalAccount = findViewById(R.id.tvTotalAccount);
        tvInviteCode = findViewById(R.id.tvInviteCode);
        etPerc = findViewById(R.id.etPerc);
        // The trimmed text is sent as typed; no range or number check happens here.
        findViewById(R.id.butSavePerc).setOnClickListener(v -> presenter.setUnionPerc(etPerc.getText().toString().trim()));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadUnionIndex();
    }

    @Override
    public void showUnionIndex(UnionIndexBeen data) {
        tvFriendCount.setText("联盟成员：" + data.getFriendCount() + "人");
        tvTotalAccount.setText("成员收益：" + data.getTotalAccount() + "元");
        tvInviteCode.setText("邀请码：" + data.getInviteCode());
        // The field is filled with the current percentage, so saving without editing resends the
        // same value.
        etPerc.setText(String.valueOf(data.getPerc()));
    }

    @Override
    public void showPercResult(boolean result) {
        // The same toast appears for either value of result.
        showToast("设置成功");
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
