/*
 * Centred dialog that lets a task owner either add more task slots (dosage) or raise the per-task
 * price (markup). The caller must use the setters before the popup is created, because onCreate
 * reads isDosage, oldPrice, unitPriceOrTaskNum, currentMoney and taskServiceFee to build the
 * labels. As the user types, the watcher works out the total cost including the service-fee
 * percentage and stores it in moneyBig. The OK handler checks moneyBig against the balance before
 * it calls DosageAndMarkUpSubmit.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.DecimalInputWatcher;
import com.brivania.help_cat.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublishMDosageAndMarkupPop extends CenterPopupView implements View.OnClickListener {
    private ImageView iv_cancel;
    private EditText editRecommendNum;
    private Button btn_cancel, btn_ok;
    private TextView tvTaskManageTitleTip,tvRecommendMoney,tvClassifier,tvCurrentSYMoney,tvCurrentNumOrPrice,tvTaskFreeService,tvEditTip,tvTaskManageTitle;
    /**
     * Total cost from the last watcher pass that ran to the end; stays null until then, and while
     * null the balance check in onClick is skipped.
     */
    private BigDecimal moneyBig;
    private DosageAndMarkUpSubmit dosageAndMarkUpSubmit;
    private boolean isDosage;
    /**
     * These counts are stored by setPriceNum, but nothing else in this class reads them.
     */
    private int remainCount, needExamineCount, doingCount;
    private double oldPrice;
    /**
     * In dosage mode this is the current unit price; in markup mode it is the current task count,
     * and it is the multiplier in both cost formulas.
     */
    private String currentMoney, unitPriceOrTaskNum;
    /**
     * A percentage, such as 5 for 5%; the watcher divides it by 100.
     */
    private double taskServiceFee;

    public PublishMDosageAndMarkupPop(@NonNull Context context) {
        super(context);
    }

    /**
     * Running tally for countStr, kept in a field, so the value returned also includes matches
     * counted in earlier calls.
     */
    private int counter=0;
    /**
     * 获取字符串在一个字符串中的个数的方法 改编
     */
    private int countStr(String srcText,String findText){
        // Each match bumps counter and recurses on the text after it, so matches never overlap;
        // with counter at 0, counting "X" in "aXbXc" returns 2.
        if(srcText.indexOf(findText)==-1){
            return 0;
        }
        if(srcText.indexOf(findText)!=-1){
            counter++;
            countStr(srcText.substring(srcText.indexOf(findText)+findText.length()),findText);
            return counter;
        }
        return 0;
    }

    public void setDosage(boolean dosage) {
        isDosage = dosage;
    }

    public void setTaskServiceFee(double taskServiceFee) {
        this.taskServiceFee = taskServiceFee;
    }

    public void setUnitPriceOrTaskNum(String unitPriceOrTaskNum) {
        this.unitPriceOrTaskNum = unitPriceOrTaskNum;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPriceNum(int remainCount, int needExamineCount, int doingCount) {
        this.remainCount = remainCount;
        this.needExamineCount = needExamineCount;
        this.doingCount = doingCount;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_cancel|| i == R.id.btn_cancel) {
            dismiss();

        } else if (i == R.id.btn_ok) {
            if (dosageAndMarkUpSubmit!=null){
                String trim = editRecommendNum.getText().toString().trim();
                if (isDosage){
                    if(TextUtils.isEmpty(trim)){
                        ToastUtils.ToastHelper.show(getContext(), "请输入任务增加数量");
                        return;
                    }
                    // compareTo returning 1 means the computed cost is greater than the balance.
                    if (moneyBig!=null&& !TextUtils.isEmpty(currentMoney)&&moneyBig.compareTo(new BigDecimal(currentMoney))==1){
                        //余额不足
                        ToastUtils.ToastHelper.show(getContext(), "任务余额不足，请先充值");
                        return;
                    }
                    // Type 1 sends the count as the third argument; type 2 below sends the new
                    // price as the second.
                    dosageAndMarkUpSubmit.onDosageAndMarkUp(1,"",trim);
                }else{
                    if(TextUtils.isEmpty(trim)){
                        ToastUtils.ToastHelper.show(getContext(), "请输入任务增加单价");
                        return;
                    }

                    // The price must be strictly above oldPrice. A lower value also clears the
                    // field, while an equal value leaves it.
                    if (Double.parseDouble(trim)< oldPrice){
                        ToastUtils.ToastHelper.show(getContext(), "加价不能小于之前单价");
                        editRecommendNum.setText("");
                        return;
                    }

                    if (Double.parseDouble(trim)== oldPrice){
                        ToastUtils.ToastHelper.show(getContext(), "加价不能等于之前单价");
                        return;
                    }

                    if (moneyBig!=null&& !TextUtils.isEmpty(currentMoney)&&moneyBig.compareTo(new BigDecimal(currentMoney))==1){
                        //余额不足
                        ToastUtils.ToastHelper.show(getContext(), "任务余额不足，请先充值");
                        return;
                    }
                    dosageAndMarkUpSubmit.onDosageAndMarkUp(2,trim,"");
                }
            }
            // Reached only when every check passes or no submit listener is set; a failed check
            // returns early, so the dialog stays open for correction.
            dismiss();

        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTaskManageTitleTip=findViewById(R.id.tvTaskManageTitleTip);
        editRecommendNum=findViewById(R.id.editRecommendNum);
        tvRecommendMoney=findViewById(R.id.tvRecommendMoney);
        tvTaskFreeService=findViewById(R.id.tvTaskFreeService);
        tvEditTip=findViewById(R.id.tvEditTip);

        // Markup mode keeps the layout's input type, so decimals stay possible there.
        if (isDosage){
            //加量
            editRecommendNum.setInputType(InputType.TYPE_CLASS_NUMBER);//限制只能输入数字
        }

        editRecommendNum.addTextChangedListener(new DecimalInputWatcher(editRecommendNum){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    tvRecommendMoney.setText("0元");
                }else{
                    // A leading dot clears the field; the resulting change calls this watcher
                    // again with empty text, which shows 0元.
                    if (trim.startsWith(".")) {
                        editRecommendNum.setText("");
                        return;
                    } else if (trim.startsWith("0")) {
                        try {
                            // Values like "0" or "0.0" show a zero total; text that cannot be
                            // parsed, such as "0.", also lands here through the catch.
                            if (Double.parseDouble(trim) <= 0) {
                                tvRecommendMoney.setText("0元");
                                return;
                            }
                        } catch (Exception e) {
                            tvRecommendMoney.setText("0元");
                            return;
                        }
                    }
                    if (!trim.contains(".")) {
                        //不包含小数点  如果小于999 则什么都不操作
                        if (trim.length() > 3) {
                            // Only the local copy is shortened, by one character, for the cost:
                            // "12345" is priced as 1234, and the field text stays unchanged.
                            trim = trim.substring(0, trim.length() - 1);
                        }
                    }


                    // Applies in both modes. The early return leaves tvRecommendMoney and moneyBig
                    // at their previous values.
                    if(Double.parseDouble(trim)< oldPrice){
                        return;
                    }

                    //设置小数 最多能输入2位小数

                    if(trim.contains(".")){
                        String[] split = trim.split("\\.");
                        if (split.length>1){
                            String s2 = split[1];
                            if (TextUtils.isEmpty(s2)){
                                return;
                            }

                            if (s2.length() > 2) {
                                // Drops one trailing digit for the calculation and moves the
                                // cursor to the shorter length; "2.345" is priced as 2.34.
                                trim = trim.substring(0, trim.length() - 1);
                                editRecommendNum.setSelection(trim.length());
                            }
                        }
                    }

                    // 5 becomes 0.05; dividing by 100 always ends, so no MathContext is needed.
                    BigDecimal serverPrice=new BigDecimal(taskServiceFee).divide(new BigDecimal(100));

                    if(isDosage){
                        //加量单价
                        BigDecimal mPrice = new BigDecimal(trim).multiply(new BigDecimal(unitPriceOrTaskNum));
                        // Count × unit price × (1 + rate); 4 more tasks at 2.5 with 5% give 10 +
                        // 0.5 = 10.50.
                        moneyBig = mPrice.add(mPrice.multiply(serverPrice));
                    }else{
                        //加价金额
                        BigDecimal mPrice = new BigDecimal(trim).subtract(BigDecimal.valueOf(oldPrice)).multiply(new BigDecimal(unitPriceOrTaskNum));
                        // Here unitPriceOrTaskNum is the task count. Total = (new − old) × count ×
                        // (1 + rate), so (3 − 2) × 10 at 5% is 10.50.
                        moneyBig = mPrice.add(mPrice.multiply(serverPrice));
                    }

                    // RoundingMode.UP rounds any leftover fraction away from zero, so 10.501 shows
                    // as 10.51.
                    tvRecommendMoney.setText(moneyBig.setScale(2, RoundingMode.UP) + "元" );
                }
            }
        });

        tvCurrentSYMoney=findViewById(R.id.tvCurrentSYMoney);
        tvCurrentNumOrPrice=findViewById(R.id.tvCurrentNumOrPrice);
        tvClassifier=findViewById(R.id.tvClassifier);
        tvTaskManageTitle=findViewById(R.id.tvTaskManageTitle);


        // Prints "null" if setCurrentMoney was not called before the popup was created.
        tvCurrentSYMoney.setText("当前任务余额："+currentMoney+"元");
        tvTaskFreeService.setText("(含服务费:"+taskServiceFee+"%)");

        if (isDosage){
            tvTaskManageTitleTip.setText("增加任务数量");
            tvCurrentNumOrPrice.setText("当前任务单价："+unitPriceOrTaskNum+"元");
            tvClassifier.setText("个");
            tvTaskManageTitle.setText("数量：");
            tvEditTip.setVisibility(View.GONE);
        }else{
            tvTaskManageTitleTip.setText("增加任务单价");
            tvCurrentNumOrPrice.setText("当前任务数量："+unitPriceOrTaskNum+"个");
            tvClassifier.setText("元");
            tvTaskManageTitle.setText("单价：");
            tvEditTip.setText("注：单价不能小于"+ oldPrice+"元");
            tvEditTip.setVisibility(View.VISIBLE);
        }


        iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_p_task_m_dosage_markup;
    }

    public void setDosageAndMarkUpSubmit(DosageAndMarkUpSubmit dosageAndMarkUpSubmit) {
        this.dosageAndMarkUpSubmit = dosageAndMarkUpSubmit;
    }

    public interface DosageAndMarkUpSubmit {
        void onDosageAndMarkUp(int type,String markUp,String dosage);
    }
}
