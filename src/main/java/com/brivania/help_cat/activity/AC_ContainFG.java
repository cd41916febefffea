/*
 * Puts the bonus fragment into a titled back screen; the empty presenter does no work, so the
 * activity only sets the status bar, the title and the fragment.
 */
package com.brivania.help_cat.activity;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.fragment.IntegralBonusFragment;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;
import com.hzbangbang.hzb.R;

/**
 * A titled screen holding one fragment: the bonus page (分红机制) of the find tab.
 */
public class AC_ContainFG extends BaseBackActivity<NoticeView, EmptyPresenter> implements NoticeView {

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contain_fg;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("积分分红");
        // After recreation the fragment manager restores the fragment into flContain itself, so
        // adding only when none is there avoids stacking two copies; commitNow attaches it before
        // initViews returns.
        if (getSupportFragmentManager().findFragmentById(R.id.flContain) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContain, new IntegralBonusFragment()).commitNow();
        }
    }
}
