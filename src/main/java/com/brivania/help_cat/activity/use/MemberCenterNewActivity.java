/*
 * Shows the user's membership (name, avatar, state and rights) and a horizontal list of plans; the
 * user selects one plan before opening it. The open button creates an order for the selected plan
 * with the chosen pay type. The presenter answers with an Alipay order string (showPrePay) or a
 * WeChat prepay object (showWxPrePay), which PayBridgeImpl passes to the matching payment SDK. The
 * bridge's onPayResult override reloads the member data, so the page reflects the outcome of the
 * payment.
 */
package com.brivania.help_cat.activity.use;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.activity.use.bridge.PayBridgeImpl;
import com.brivania.help_cat.adpater.MemberCenterPriceAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.been.MemberCenterPriceBeen;
import com.brivania.help_cat.model.json.member_center.MemberCenterDataBeen;
import com.brivania.help_cat.model.json.pay_json.RechargePrePayBeen;
import com.brivania.help_cat.model.json.pay_json.RechargeWxPrePayBeen;
import com.brivania.help_cat.presenter.MemberCenterPresenter;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.view.MemberCenterView;
import com.hzbangbang.hzb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 会员中心: my membership, the plans on sale and their rights. Opening one creates a member order
 * and pays it through Alipay (payType 2) or WeChat (1); the membership changes only once the
 * payment has gone through, so the page reloads after Alipay answers.
 */
public class MemberCenterNewActivity extends BaseBackActivity<MemberCenterView, MemberCenterPresenter> implements MemberCenterView {
    private MemberCenterPriceAdapter adapter;
    /**
     * An anonymous subclass, created in initViews, whose only override is the pay-result callback.
     */
    private PayBridgeImpl payBridge;
    private TextView tvMemberName, tvMemberState, tvMemberRights;
    private ImageView ivHeader;
    /**
     * 2 means Alipay and 1 means WeChat; it starts at 2, so Alipay is used if the radio group is
     * never touched.
     */
    private int payType = 2;

    @Override
    protected MemberCenterPresenter createPresenter() {
        return new MemberCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("会员中心");
        payBridge = new PayBridgeImpl(this) {
            @Override
            public void onPayResult(Map<String, String> result) {
                // Posted to the UI thread so the reload starts there, whatever thread the bridge
                // reports from.
                runOnUiThread(() -> presenter.reloadMemberCenter());
            }
        };
        tvMemberName = findViewById(R.id.tvMemberName);
        tvMemberState = findViewById(R.id.tvMemberState);
        tvMemberRights = findViewById(R.id.tvMemberRights);
        ivHeader = findViewById(R.id.iv_header);
        // The adapter receives the screen width in pixels along with the row layout.
        adapter = new MemberCenterPriceAdapter(R.layout.item_member_center_buy_list, getResources().getDisplayMetrics().widthPixels);
        RecyclerView rv = findViewById(R.id.rvMemberPrice);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Keeps a single choice: clicking row 2 of 3 sets the flags to false, true, false.
            // notifyDataSetChanged redraws every row because two rows can change at once.
            for (int i = 0; i < adapter.getData().size(); i++) adapter.getData().get(i).setChoice(i == position);
            adapter.notifyDataSetChanged();
        });
        ((RadioGroup) findViewById(R.id.rgPayType)).setOnCheckedChangeListener((group, id) -> payType = id == R.id.rbAlipay ? 2 : 1);
        findViewById(R.id.butOpenMember).setOnClickListener(v -> {
            // The first plan marked as chosen is ordered and return stops the loop, so one click
            // creates at most one order; with none marked, a toast asks the user to choose.
            for (MemberCenterPriceBeen price : adapter.getData()) {
                if (price.isChoice()) {
                    presenter.createMemberOrder(payType, price.getMemberType());
                    return;
                }
            }
            showToast("请选择会员套餐");
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadMemberCenter();
    }

    @Override
    public void showMemberCenter(MemberCenterDataBeen data) {
        tvMemberName.setText(data.getNickName());
        if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
            GlideUtils.loadImageWithFallback(this, data.getHeadImgUrl(), ivHeader);
        }
        // For a member, role 3 reads as a yearly card and any other role as a monthly one. The
        // expiry is epoch milliseconds, formatted as yyyy-MM-dd in the device's time zone.
        tvMemberState.setText(data.isVip() ? (data.getRole() == 3 ? "年卡会员" : "月卡会员") + "，"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(data.getMemberExpireDate())) + "到期" : "您还不是会员");
        // With no rights the text is empty; otherwise the rights are joined with "、", so ["A","B"]
        // becomes "会员权益：A、B".
        tvMemberRights.setText(data.getRights() == null ? "" : "会员权益：" + TextUtils.join("、", data.getRights()));
        adapter.setNewData(data.getPrices());
    }

    @Override
    public void showRechargeError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPrePay(RechargePrePayBeen data) {
        payBridge.payByAlipay(data.getOrderInfo());
    }

    @Override
    public void showWxPrePay(RechargeWxPrePayBeen data) {
        // The WeChat API is set up again before every payment request.
        payBridge.initWxApi();
        payBridge.sendWxPay(data);
    }
}
