/*
 * Centred dialog in which the user enters a whole number of hours for recommending or pinning a
 * task, and sees the cost at a fixed hourly price. setTitle_Tip, setUnitPrice and
 * setCurrentSurplus must be called before the popup is created, because onCreate copies their
 * values into the labels. The text watcher stores hours × unitPrice, rounded down, in numBig. The
 * OK handler checks the input and that total against the balance, then passes the hour string to
 * SubmitRecommendTime.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.widget.TextWatcherUtils;

import java.math.BigDecimal;

public class PublishTManageRecommendPop extends CenterPopupView implements View.OnClickListener {
    private ImageView iv_cancel;
    private Button btn_cancel, btn_ok;
    private EditText editRecommendNum;
    private TextView tvRecommendMoney, tvCurrentSYMoney, tvRecommendUnitPrice, tvTaskManageTitle, tvTaskManageTitleTip;
    private int pos;
    private double unitPrice;
    private String title;
    private String titleTip;
    /**
     * Balance as a decimal string; it is compared through BigDecimal, so it must parse as a number
     * whenever it is non-empty.
     */
    private String currentSurplus;
    private SubmitRecommendTime submitRecommendTime;
    /**
     * Floor-rounded cost from the last edit; stays null until something is typed, and while null
     * the balance check is skipped.
     */
    private BigDecimal numBig;

    public PublishTManageRecommendPop(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_cancel || i == R.id.btn_cancel) {
            dismiss();
        } else if (i == R.id.btn_ok) {
            //确定时间
            String trim = editRecommendNum.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.ToastHelper.show(getContext(), "请输入时长");
                return;
            }
            // More than five characters returns with no toast, so the cap is 99999 hours.
            if (trim.length() > 5) { //极限时长 99999小时
                return;
            }
            // Zero or negative input is rejected. The text is parsed as an int, so decimal input
            // such as "1.5" would make parseInt throw.
            if (Integer.parseInt(trim) < 1) {
                ToastUtils.ToastHelper.show(getContext(), "时长必须是不小于1的整数");
                return;
            }

            if (numBig!=null&& !TextUtils.isEmpty(currentSurplus)&&numBig.compareTo(new BigDecimal(currentSurplus))==1){
                //余额不足
                ToastUtils.ToastHelper.show(getContext(), "任务余额不足，请先充值");
                return;
            }

            // On success the callback gets the raw trimmed text, and the dialog is not dismissed
            // here.
            if (submitRecommendTime != null) {
                submitRecommendTime.onTopAndRecommendHour(trim);
            }
        }
    }


    //置顶时长确定
    public interface SubmitRecommendTime {
        void onTopAndRecommendHour(String hour);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tvCurrentSYMoney = findViewById(R.id.tvCurrentSYMoney);
        editRecommendNum = findViewById(R.id.editRecommendNum);
        tvRecommendMoney = findViewById(R.id.tvRecommendMoney);

        tvRecommendUnitPrice = findViewById(R.id.tvRecommendUnitPrice);

        editRecommendNum.addTextChangedListener(new TextWatcherUtils() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    tvRecommendMoney.setText("0元");
                } else {
                     // Rounds down to cents: 3 hours at 1.255 per hour is 3.765 and shows 3.76.
                     numBig = new BigDecimal(trim).multiply(BigDecimal.valueOf(unitPrice)).setScale(2, BigDecimal.ROUND_FLOOR);
                    tvRecommendMoney.setText(String.valueOf(numBig) + "元");

                }
            }

        });
        tvCurrentSYMoney.setText("当前任务余额：" + currentSurplus + "元");
        tvRecommendUnitPrice.setText("单价：" + unitPrice + "元/小时");

        tvTaskManageTitle = findViewById(R.id.tvTaskManageTitle);
        tvTaskManageTitleTip = findViewById(R.id.tvTaskManageTitleTip);
        // title and titleTip stay null unless setTitle_Tip got 0 or 1 before creation.
        tvTaskManageTitle.setText(title);
        tvTaskManageTitleTip.setText(titleTip);
    }


    public void setSubmitRecommendTime(SubmitRecommendTime submitRecommendTime) {
        this.submitRecommendTime = submitRecommendTime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_p_task_m_recommend_time;
    }

    public void setCurrentSurplus(String currentSurplus) {
        this.currentSurplus = currentSurplus;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    //传递进来的值
    public void setTitle_Tip(int pos) {
        // pos is stored, but only this switch uses it: 0 selects the recommend labels, 1 the pin
        // labels, and other values leave both labels unchanged.
        this.pos = pos;
        switch (pos) {
            case 0://推荐时长
                titleTip = "推荐时长";
                title = "推荐:";
                break;

            case 1: //置顶时长
                titleTip = "置顶时长";
                title = "置顶:";
                break;

            default:
                break;
        }
    }
}
