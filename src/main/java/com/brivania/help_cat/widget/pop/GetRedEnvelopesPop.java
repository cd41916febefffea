/*
 * A centered popup that attaches itself to RedEnvelopePresenter when created. A tap on the open
 * button calls loadUserRed, and the presenter's reply comes back through showRedEnvelopesResult.
 * That method hides the button, shows the amount and changes the tip text.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.model.json.RedEnvelopesResultMoneyBeen;
import com.brivania.help_cat.presenter.RedEnvelopePresenter;
import com.brivania.help_cat.view.RedEnvelopesResultView;

/**
 * 新人红包: opening it takes the red envelope (/user/getUserRed) and shows the amount received.
 */
public class GetRedEnvelopesPop extends CenterPopupView implements RedEnvelopesResultView {
    private final RedEnvelopePresenter presenter = new RedEnvelopePresenter();
    /**
     * Found in onCreate, so showRedEnvelopesResult must not run before the popup has been created.
     */
    private TextView tvOpen, tvMoney, tvTip;

    public GetRedEnvelopesPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_get_red_envelopes;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        presenter.attachView(this);
        tvOpen = findViewById(R.id.tvOpen);
        tvMoney = findViewById(R.id.tvMoney);
        tvTip = findViewById(R.id.tvTip);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap makes another call until a reply hides the button.
                presenter.loadUserRed();
            }
        });
    }

    @Override
    public void showRedEnvelopesResult(RedEnvelopesResultMoneyBeen data) {
        // Hiding the open button stops further taps once an amount has come back.
        tvOpen.setVisibility(GONE);
        // The amount is shown as the getter returns it, followed by "元", so 8.8 reads "8.8元".
        tvMoney.setText(data.getMoney() + "元");
        tvMoney.setVisibility(VISIBLE);
        tvTip.setText("红包已存入您的余额");
    }
}
