/*
 * Shows the user's points, the bonus they are worth now and the whole bonus pool, and lets the
 * user take the bonus into the balance. onCreateView wires the three clicks and asks
 * BonusPresenter for the index and the pool total. The presenter answers through the
 * IntegralBonusView callbacks, which fill the labels. bonusAccount is shared between two places:
 * getIntegralBonusBeen stores the latest amount, and the take-bonus click parses it into the
 * withdraw request. After a take, both figures are requested again.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivania.help_cat.activity.IntegralBonusRecordActivity;
import com.brivania.help_cat.base.BaseMvpFragment;
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusBeen;
import com.brivania.help_cat.presenter.BonusPresenter;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.view.IntegralBonusView;
import com.brivania.help_cat.widget.pop.IntegralBonusCourseTaskPop;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;

/**
 * 积分分红: my points, the bonus they are worth now and the whole bonus pool; take the bonus into
 * the balance, see how points are earned (积分赚课程) and the points record.
 */
public class IntegralBonusFragment extends BaseMvpFragment<IntegralBonusView, BonusPresenter> implements IntegralBonusView {
    private View root;
    /**
     * Kept as text so it can be shown as it is. It stays "0" until the first index answer arrives,
     * so a click before then sends 0.
     */
    private String bonusAccount = "0";

    @Override
    protected BonusPresenter createPresenter() {
        return new BonusPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_integral_bonus, container, false);
        root.findViewById(R.id.butGetBonus).setOnClickListener(v -> mPresent.withdrawBonus(1, Double.parseDouble(bonusAccount)));
        root.findViewById(R.id.tvRecord).setOnClickListener(v -> startActivity(new Intent(getContext(), IntegralBonusRecordActivity.class)));
        root.findViewById(R.id.tvCourse).setOnClickListener(v -> new XPopup.Builder(getContext())
                .asCustom(new IntegralBonusCourseTaskPop(requireContext(), 1, "完成任务即可获得积分，积分可兑换分红")).show());
        // Both requests go out on each view creation, and their answers may arrive in either
        // order, since they fill different labels.
        mPresent.loadBonusIndex();
        mPresent.loadBonusAll();
        return root;
    }

    @Override
    public void getIntegralBonusBeen(IntegralBonusBeen been) {
        // A null amount becomes "0", so both the label and the later parseDouble in the click get
        // a number.
        bonusAccount = been.getBonusAccount() == null ? "0" : been.getBonusAccount();
        ((TextView) root.findViewById(R.id.tvPoints)).setText(String.valueOf(been.getPoints()));
        ((TextView) root.findViewById(R.id.tvBonusAccount)).setText(bonusAccount + "元");
        HtmlTextUtils.setHtmlText(root.findViewById(R.id.tvRule), been.getRule());
    }

    @Override
    public void getBonusAllMoney(String totalMoney) {
        ((TextView) root.findViewById(R.id.tvTotalAccount)).setText(totalMoney + "元");
    }

    @Override
    public void getBonusRewardResult(boolean result, String bonusMoney) {
        showToast("领取成功，" + bonusMoney + "元已存入余额");
        // Both figures are asked for again so the points, the bonus and the pool show their values
        // after the take.
        mPresent.loadBonusIndex();
        mPresent.loadBonusAll();
    }

    @Override
    public void showBonusToas(String msg) {
        showToast(msg);
    }
}
