/*
 * Shows one line for the real-name status from two intent extras. Example: verified shows 实名认证成功;
 * not verified with RealNameCount 2 shows 实名认证未通过，还可认证2次; not verified with 0 says the attempts
 * are used up.
 */
package com.brivania.help_cat.activity.personal;

import android.widget.TextView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;
import com.hzbangbang.hzb.R;

/**
 * The real-name status: verified ("RealNameResult" true), or not yet with the attempts left
 * ("RealNameCount").
 */
public class UserRealNameResultActivity extends BaseBackActivity<NoticeView, EmptyPresenter> implements NoticeView {

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_real_name_result;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("实名认证");
        // A missing count reads as 0, which is the used-up case.
        int count = getIntent().getIntExtra("RealNameCount", 0);
        ((TextView) findViewById(R.id.tv_real_name_result)).setText(getIntent().getBooleanExtra("RealNameResult", false)
                ? "实名认证成功" : count > 0 ? "实名认证未通过，还可认证" + count + "次" : "实名认证次数已用完，请联系客服");
    }
}
