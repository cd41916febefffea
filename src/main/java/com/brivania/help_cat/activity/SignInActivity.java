/*
 * Loads the week's sign-in state once through UserSignPresenter and renders it: day cells in a
 * horizontal list, the signed-days and points line, the rule as HTML, and a sign button that is
 * disabled once today is signed. Both the button and the day cells feed the presenter. The button
 * signs the today index from the last response, while a cell either opens a gift box or signs its
 * day, normally or as a make-up.
 */
package com.brivania.help_cat.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivania.help_cat.adpater.SignDayAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.UserSignedDataBeen;
import com.brivania.help_cat.model.json.sign.SignDataBeen;
import com.brivania.help_cat.presenter.UserSignPresenter;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.view.SignView;
import com.hzbangbang.hzb.R;

import kotlin.Unit;

/**
 * 每日签到: the days of the sign-in week; sign today, make up a missed day (补签) or open a day's
 * gift box, as the day cells offer.
 */
@Route(path = "/PageSignIn/SignIn")
public class SignInActivity extends BaseBackActivity<SignView, UserSignPresenter> implements SignView {
    private final SignDayAdapter adapter = new SignDayAdapter();
    private TextView tvSign;
    /**
     * Holds the server's signIndex as text; it stays empty until the first showUserSigned.
     */
    private String todayIndex = "";

    @Override
    protected UserSignPresenter createPresenter() {
        return new UserSignPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("每日签到");
        RecyclerView rvSign = findViewById(R.id.rvSign);
        rvSign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSign.setAdapter(adapter);
        // (gift box, make-up, day index, flag): a gift box opens the day's gift, else the day is signed
        adapter.registerSignAndGetGiftBox((isGift, isBuSign, index, flag) -> {
            if (isGift) {
                presenter.receiveGift(flag);
            } else {
                presenter.submitSign(isBuSign, index);
            }
            return Unit.INSTANCE;
        });
        tvSign = findViewById(R.id.tvSign);
        tvSign.setOnClickListener(v -> presenter.submitSign(false, todayIndex));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadSignData();
    }

    @Override
    public void showUserSigned(UserSignedDataBeen data) {
        // String.valueOf turns the numeric index into the text submitSign takes, e.g. 3 becomes
        // "3".
        todayIndex = String.valueOf(data.getSignIndex());
        adapter.setNewData(data.getIndexes());
        ((TextView) findViewById(R.id.tvSignDays)).setText("本周已签到" + data.getSignDays() + "天，积分" + data.getPoints());
        // Label and enabled state come from the same flag, so a signed day shows 今日已签到 on a button
        // that no longer takes taps.
        tvSign.setText(data.isTodaySigned() ? "今日已签到" : "立即签到");
        tvSign.setEnabled(!data.isTodaySigned());
        HtmlTextUtils.setHtmlText(findViewById(R.id.tvSignRule), data.getRule());
    }

    /**
     * The screen is driven by showUserSigned alone; this callback's data is not used.
     */
    @Override
    public void showSignData(SignDataBeen data) {
    }

    @Override
    public void showGiftResult(boolean result, String money) {
        showToast("恭喜获得" + money + "元");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
