/*
 * Confirmation dialog for putting a task online in the second trial zone with a chosen review
 * window. Two radio buttons select 15 or 30 minutes, stored in fastType as 1 or 2. Each switch
 * rewrites the tip, which warns that a taker's submission not reviewed within that window is
 * approved automatically and the commission is paid out. Confirm passes fastType to
 * OperationOnClick and closes the dialog; cancel only closes it.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 第二试用区上线
 */
public class SecondTrialZoneGroundPop extends CenterPopupView {

    private TextView tvCancel, tvSure;
    private RadioGroup rgSecondTrial;
    private RadioButton rb15SecondTrial, rb30SecondTrial;
    /**
     * 1 means the 15-minute review and 2 means the 30-minute review. The default of 1 matches the
     * tip text that onCreate sets first.
     */
    private int fastType = 1;
    private TextView tvGroundTip;

    public interface OperationOnClick {
        void onOperationOnClick(int fastType);
    }

    private OperationOnClick operationOnClick;

    public SecondTrialZoneGroundPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        rgSecondTrial = findViewById(R.id.rgSecondTrial);
        rb15SecondTrial = findViewById(R.id.rb15SecondTrial);
        rb30SecondTrial = findViewById(R.id.rb30SecondTrial);
        tvGroundTip = findViewById(R.id.tvGroundTip);
        // The tip is written here directly so that it matches the default fastType before any
        // radio change event fires.
        tvGroundTip.setText("上线15分钟审核，接单人提交验证后务必在15分钟内审核，否则超过15分钟将自动通过，发放佣金给接单人，不接受任何形式的追溯，请确认后上线。");
        rgSecondTrial.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two leaves fastType and the tip unchanged.
                switch (checkedId) {
                    case R.id.rb15SecondTrial://15分钟审核
                        fastType = 1;
                        tvGroundTip.setText("上线15分钟审核，接单人提交验证后务必在15分钟内审核，否则超过15分钟将自" +
                                "动通过，发放佣金给接单人，不接受任何形式的追溯，请确认后上线。");
                        break;
                    case R.id.rb30SecondTrial://30分钟审核
                        fastType = 2;
                        tvGroundTip.setText("上线30分钟审核，接单人提交验证后务必在30分钟内审核，否则超过30分钟将自" +
                                "动通过，发放佣金给接单人，不接受任何形式的追溯，请确认后上线。");
                        break;
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog closes whether or not a listener is set.
                if (operationOnClick != null) {
                    operationOnClick.onOperationOnClick(fastType);
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOperationOnClick(OperationOnClick operationOnClick) {
        this.operationOnClick = operationOnClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_second_trial_zone_ground;
    }
}
