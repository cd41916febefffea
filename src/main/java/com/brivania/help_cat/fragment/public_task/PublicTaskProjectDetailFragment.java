/*
 * A fragment that holds the project-detail part of a task form: name, title, description, unit
 * price, order count, notes, an order-limit choice in a horizontal list, a terminal type in a
 * four-column grid, claim and review time popups, and an optional scheduled listing time.
 * onCreateView binds the views, then onViewCreated runs initView and initData, which register
 * listeners, build the time picker and last of all refill the form from the cached SaveTaskBeen.
 * The host, cast to EditTaskActivity, is told the terminal type and minimums, and the public
 * getters read the form back. setServiceFree and setLessAccountAndPublishCount push values in from
 * outside, and totalFree recomputes the total hint from them and from price and count.
 */
package com.brivania.help_cat.fragment.public_task;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.adpater.DeviceAdapter;
import com.brivania.help_cat.adpater.TaskCountAdapter;
import com.brivania.help_cat.base.BaseMvpFragment;
import com.brivania.help_cat.model.been.DeviceTaskDetailChoiceBeen;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.TaskTimeChoicePopBeen;
import com.brivania.help_cat.presenter.fragment_public_task.PublicTaskPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.utils.ValueLabelUtils;
import com.brivania.help_cat.widget.SpaceItemDecoration;
import com.brivania.help_cat.widget.TextWatcherUtils;
import com.brivania.help_cat.widget.pop.BottomTaskTimeChoicePopup;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import job.PublicTaskFinishStepView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * 项目信息
 */
public class PublicTaskProjectDetailFragment extends BaseMvpFragment<PublicTaskFinishStepView, PublicTaskPresenter> implements View.OnTouchListener {


    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, which
     * is why the public getters and setters check these fields for null before touching them.
     */
    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.etProjectTitle)
    EditText etProjectTitle;
    @BindView(R.id.etProjectExplain)
    EditText etProjectExplain;

    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.rvTaskCount)
    RecyclerView rvTaskCount;//任务限制数
    @BindView(R.id.rv1)
    RecyclerView rv1;//终端类型
    @BindView(R.id.etCount)
    EditText etCount;
    /**
     * Despite its prefix this is a TextView, and totalFree writes the computed total into its hint
     * rather than its text.
     */
    @BindView(R.id.etServiceFree)
    TextView etServiceFree;
    @BindView(R.id.etSupplementaryNotes)
    EditText etSupplementaryNotes;

    @BindView(R.id.tvExamineFailReason)
    TextView tvExamineFailReason;
    @BindView(R.id.tvReceiptTime)
    TextView tvReceiptTime;
    @BindView(R.id.tvAuditTime)
    TextView tvAuditTime;

    /**
     * Kept only so onDestroyView can release the view bindings.
     */
    private Unbinder unbinder;
    private View inflate;


    private TaskCountAdapter taskCountAdapter;

    /**
     * Rebuilt on every tap of tvChoiceUpperTime so the default selection follows whatever the
     * label holds at that moment.
     */
    private TimePickerView pvTime;

    /**
     * Read once from the adapter in initData; later clicks change the adapter's selection only,
     * and getTaskingLimit reads the adapter directly.
     */
    private int taskLimitCount;//接单限制数

    /**
     * A percentage, so 6 adds six hundredths of price times count in totalFree.
     */
    private int taskServiceFree;//服务费

    /**
     * Hold the ids of the chosen popup items, not their labels; getTaskingTime and getExamineTime
     * return them, and cleanAfterProjectBaseInfo restores these same defaults together with their
     * labels.
     */
    private String receiptTime = "2";
    private String auditTime = "4";
    /**
     * Sent to the activity as the terminal label on init and clear, and turned into a platform
     * code for the device grid on clear.
     */
    private String osTypeDefalut = "全部";//终端类型

    @BindView(R.id.rgUpperShelfTime)
    RadioGroup rgUpperShelfTime;
    @BindView(R.id.rgUpperShelfTimeYes)
    RadioButton rgUpperShelfTimeYes;


    @BindView(R.id.rgUpperShelfTimeNo)
    RadioButton rgUpperShelfTimeNo;
    @BindView(R.id.llChoiceUpperShelfTime)
    LinearLayout llChoiceUpperShelfTime;//时间选择器

    @BindView(R.id.ivCleanUpTime)
    ImageView ivCleanUpTime;
    @BindView(R.id.tvChoiceUpperTime)
    TextView tvChoiceUpperTime;//上架时间

    private DeviceAdapter deviceAdapter;
    /**
     * Mirrors the Yes/No radio group; getUpTimingDate returns "" while this is false, even if the
     * time label still holds text.
     */
    private boolean isUpperShelfTime = false;

    @Override
    protected PublicTaskPresenter createPresenter() {
        return new PublicTaskPresenter();
    }

    /**
     * Stored by setLessAccountAndPublishCount; the hints shown on etCount and etPrice come from
     * the values passed in.
     */
    private int lessPublishCount;//最小单量
    private double lessAccount;
    /**
     * Passed to the claim/review popup so it can offer the options for editing; set from the cache
     * and reset to false by cleanAfterProjectBaseInfo.
     */
    private boolean isModify = false;//是否为修改任务


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        inflate = inflater.inflate(R.layout.fragment_task_project_detail, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the two-decimal trimming watcher on etPrice is registered before
        // the totalFree watcher, and TextView calls watchers in the order they were added.
        initView();
        initData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 设置服务费
     */
    public void setServiceFree(int free, int taskTiming) {
        // taskTiming is the minimum lead time in minutes that the picker callback demands between
        // now and the listing time; the total is redrawn at once with the new fee.
        this.taskServiceFree = free;
        this.upTaskTiming = taskTiming;
        totalFree();
    }

    /**
     * Empty until setTaskProject copies the cached examine time into it; handed to the popup on
     * every open.
     */
    private String matchingAuditTimeType = "";

    /**
     * Type 1 opens the claim time list and 2 the review time list; each callback puts the chosen
     * title on the label and keeps the id for the getters.
     */
    private void timeReceiptAndAuditTime(int type) {//1-领取时间，2-审核时间
        DialogUtils2.showTaskTimeChoiceModify(getContext(), type, isModify, matchingAuditTimeType, new BottomTaskTimeChoicePopup.ChoiceTimeClick() {
            @Override
            public void onItemReceiptTime(TaskTimeChoicePopBeen been) {
                //领取时间
                tvReceiptTime.setText(been.getTitle());
                receiptTime = been.getId();
            }

            @Override
            public void onItemAuditTime(TaskTimeChoicePopBeen been) {
                //审核时间
                tvAuditTime.setText(been.getTitle());
                auditTime = been.getId();
            }

            // The auto-refresh choice is not used by this form.
            @Override
            public void onItemAutoRefreshFrequency(TaskTimeChoicePopBeen been) {

            }
        });
    }


    private void initData() {
        rv1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        deviceAdapter = new DeviceAdapter();
        rv1.addItemDecoration(new SpaceItemDecoration(10, 0));
        rv1.setAdapter(deviceAdapter);
        deviceAdapter.loadDevices();
        // Single choice: every item is unselected, the tapped one is selected, the host gets its
        // title, and the whole grid is redrawn. The cast assumes the host activity is
        // EditTaskActivity.
        deviceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            List<DeviceTaskDetailChoiceBeen> data = deviceAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChoice(false);
            }
            DeviceTaskDetailChoiceBeen been = data.get(position);
            been.setChoice(true);

            ((EditTaskActivity) getActivity()).setOsType(been.getTitle());

            deviceAdapter.notifyDataSetChanged();

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTaskCount.setLayoutManager(linearLayoutManager);
        taskCountAdapter = new TaskCountAdapter(getContext());
        rvTaskCount.setAdapter(taskCountAdapter);
        rvTaskCount.addItemDecoration(new SpaceItemDecoration(10, 0));
        taskCountAdapter.loadCounts();
        // A one-time snapshot of the adapter's selection right after loading.
        taskLimitCount = taskCountAdapter.getSelectedType();
        taskCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives inside the adapter; getTaskingLimit reads it from there.
                taskCountAdapter.selectPosition(position);

            }
        });

        if (getActivity() != null) {
            ((EditTaskActivity) getActivity()).setOsType(osTypeDefalut);

            //审核失败原因
            String reason = ((EditTaskActivity) getActivity()).getExamineFailReason();
            // The rejection reason is shown with a prefix only when the activity returns non-empty
            // text; otherwise the view is hidden.
            if (!TextUtils.isEmpty(reason)) {
                tvExamineFailReason.setVisibility(View.VISIBLE);
                tvExamineFailReason.setText("驳回原因：" + reason);
            } else {
                tvExamineFailReason.setVisibility(View.GONE);
            }
        }

        // Lets a long description scroll inside a scrolling parent; see onTouch.
        etProjectExplain.setOnTouchListener(this);

        // Set before readTaskProjectDetail runs, so the setChecked calls made while refilling from
        // the cache also update the flag and the row's visibility.
        rgUpperShelfTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rgUpperShelfTimeYes:
                        //是
                        isUpperShelfTime = true;
                        llChoiceUpperShelfTime.setVisibility(View.VISIBLE);

                        break;
                    case R.id.rgUpperShelfTimeNo:
                        //否
                        isUpperShelfTime = false;
                        llChoiceUpperShelfTime.setVisibility(View.GONE);

                        break;

                }

            }
        });
        // Watchers and the picker come before the refill, so the cached price and count
        // immediately produce a total hint.
        intEditChange();
        initTimePicker();
        //设置参数
        readTaskProjectDetail();


    }

    /**
     * The picker range runs from now, cut to the minute, to the fixed end date below; the default
     * selection is parsed from the label, or is now when the label is empty or cannot be parsed.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //开始时间
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        String dateStr = tvChoiceUpperTime.getText().toString();
        if (!TextUtils.isEmpty(dateStr)) {

            try {
                String year = DateUtil.extractYear(dateStr);
                String month = DateUtil.extractMonth(dateStr);
                String day = DateUtil.extractDay(dateStr);
                String hour = DateUtil.extractHour(dateStr);
                String minute = DateUtil.extractMinute(dateStr);

                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, so a month string of "05" becomes index 4; any
                // parse failure is swallowed and the default stays now.
                calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute));
                selectedDate = calendar;
            } catch (Exception e) {
            }


        }

        // Month index 11 is the last month of the year, since Calendar months count from 0.
        endDate.set(2050, 11, 31, 23, 59);

        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateNew = format.format(date);//选中的时间
            if (DateUtil.isWithinMinutesFromNow(dateNew, upTaskTiming)) {
                showToast("上架时间与当前时间差须大于" + upTaskTiming + "分钟");
                tvChoiceUpperTime.setText("");
            } else {
                tvChoiceUpperTime.setText(dateNew + ":00");
                Log.i("pvTime", "onTimeSelect" + dateNew);
            }


        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//起止时间
                .setType(new boolean[]{true, true, true, true, true, false})//年月日时分
                .isCyclic(true)//是否循环滚动
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener")).build();

        //重新设置样式
        Dialog mDialog = null;
        // Restyling happens only when the picker has a dialog: the container spans the full width
        // at the bottom, slides in, and dims the screen lightly.
        if ((mDialog = pvTime.getDialog()) != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

    private void initView() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    String[] split = s.toString().split("\\.");
                    if (split.length > 1) {
                        String substring = split[1];
                        if (substring.length() > 2) {
                            substring = substring.substring(0, 2);
                            String str = split[0] + "." + substring;
                            etPrice.setText(str);
                            etPrice.setSelection(str.length());
                        }

                    }
                }

            }
        });

    }

    private void intEditChange() {
        // Both price and count redraw the total hint on every edit.
        etPrice.addTextChangedListener(new TextWatcherUtils() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                totalFree();
            }
        });
        etCount.addTextChangedListener(new TextWatcherUtils() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                totalFree();
            }
        });

    }

    //读取缓存的数据
    private void readTaskProjectDetail() {
        // A null cache is ignored by setTaskProject, leaving the defaults in place.
        SaveTaskBeen saveTaskBeen = UserUtils.getSaveTask();
        setTaskProject(saveTaskBeen);
    }


    @OnClick(value = {R.id.tvChoiceUpperTime, R.id.llReceiptTime, R.id.llAuditTime, R.id.ivCleanUpTime})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvChoiceUpperTime:
                //时间选择器
                initTimePicker();
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.ivCleanUpTime:
                //清除上架时间
                rgUpperShelfTimeNo.setChecked(true);
                rgUpperShelfTimeYes.setChecked(false);
                tvChoiceUpperTime.setText("");
                break;
            case R.id.llReceiptTime:
                //领取时间
                timeReceiptAndAuditTime(1);
                break;
            case R.id.llAuditTime:
                //审核时间
                timeReceiptAndAuditTime(2);
                break;


        }

    }


    /**
     * 清空
     */
    public void cleanAfterProjectBaseInfo() {
        // The flag is reset even when the view is gone; the fields are cleared only while bound,
        // with etProjectName standing as the check for all of them.
        isModify = false;
        if (etProjectName != null) {
            etProjectName.setText("");
            etProjectTitle.setText("");
            etProjectExplain.setText("");
            etPrice.setText("");
            etCount.setText("");
            etSupplementaryNotes.setText("");

            rgUpperShelfTimeNo.setChecked(true);
            rgUpperShelfTimeYes.setChecked(false);
            tvChoiceUpperTime.setText("");
            // Each label is reset together with its id so the display and
            // getTaskingTime/getExamineTime stay in step.
            tvReceiptTime.setText("1小时");
            receiptTime = "2";
            tvAuditTime.setText("1天");
            auditTime = "4";

            etCount.setHint("最少0单");
            etPrice.setHint("最低单价0元");

            if (taskCountAdapter != null) {
                taskCountAdapter.highlightPosition(0);
            }
            if (getActivity() != null) {
                ((EditTaskActivity) getActivity()).setOsType(osTypeDefalut);
            }
            if (deviceAdapter != null) {
                deviceAdapter.selectById(ValueLabelUtils.getPlatformCode(osTypeDefalut));
            }
        }
    }

    /**
     * 获取任务限制
     */
    public String getTaskingLimit() {
        if (taskCountAdapter == null) {
            // "1" is returned when initData has not yet created the adapter.
            return "1";
        }
        return taskCountAdapter.getSelectedType() + "";
    }

    public String getProjectName() {
        if (etProjectName == null) {
            return "";
        }
        return etProjectName.getText().toString();
    }

    public String getProjectTitle() {
        if (etProjectTitle == null) {
            return "";
        }
        return etProjectTitle.getText().toString();

    }

    public String getRemarks() {
        if (etProjectExplain == null) {
            return "";
        }
        return etProjectExplain.getText().toString();

    }

    public String getSiglePrice() {
        if (etPrice == null) {
            return "";
        }
        return etPrice.getText().toString();

    }

    public String getTotalCount() {
        if (etCount == null) {
            return "";
        }
        return etCount.getText().toString();
    }

    public String getTaskingTime() {
        return receiptTime;
    }

    public String getExamineTime() {
        return auditTime;
    }

    public String getSupplementaryNotesDes() {
        if (etSupplementaryNotes == null) {
            return "";
        }
        return etSupplementaryNotes.getText().toString();
    }

    public boolean isUpperShelfTime() {
        return isUpperShelfTime;
    }

    /**
     * Returns "" unless the view is bound and Yes is checked; a picked time ends in ":00", while a
     * cached value is returned as it was stored.
     */
    public String getUpTimingDate() {
        if (tvChoiceUpperTime == null) {
            return "";
        }
        if (!isUpperShelfTime) {
            return "";
        }
        return tvChoiceUpperTime.getText().toString();

    }

    /**
     * The minimum lead time in minutes, set by setServiceFree and checked in the picker callback.
     */
    private int upTaskTiming;

    /**
     * The total is price times count plus the fee share floored to two decimals. Price 2.5, count
     * 10, fee 6: 25.0 times 0.06 gives 1.500, floored to 1.50, so the hint reads 26.50.
     */
    private void totalFree() {
        if (etServiceFree == null) {
            return;
        }
        if (etCount == null || etPrice == null) {
            etServiceFree.setHint("共计0元（服务费" + taskServiceFree + "%）");
            return;
        }
        String taskCount = etCount.getText().toString();
        String price = etPrice.getText().toString();

        // With both fields empty the hint shows a total of 0 and the fee percentage.
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(taskCount)) {
            etServiceFree.setHint("共计0元（服务费" + taskServiceFree + "%）");
            return;
        }

        //有一个为空，置为1
        if (TextUtils.isEmpty(price)) {
            price = "1";
        }
        if (TextUtils.isEmpty(taskCount)) {
            taskCount = "1";
        }
        // A leading dot clears the field; that setText fires this method again, which then treats
        // the field as empty.
        if (price.startsWith(".")) {
            etPrice.setText("");
            return;
        }
        if (taskCount.startsWith(".")) {
            etCount.setText("");
            return;
        }
        // A trailing dot means the number is still being typed, so the previous hint is kept.
        if (price.endsWith(".") || taskCount.endsWith(".")) {
            return;
        }

        BigDecimal mPrice = new BigDecimal(price);
        BigDecimal mTaskCount = new BigDecimal(taskCount);
        BigDecimal multiply = mPrice.multiply(mTaskCount);

        BigDecimal divide = multiply.multiply(new BigDecimal(taskServiceFree).divide(new BigDecimal(100)));
        // Only the fee share is floored; price 2, count 3, fee 0 gives 6 plus 0.00, shown as 6.00.
        BigDecimal result = multiply.add(divide.setScale(2, BigDecimal.ROUND_FLOOR));

        if (etServiceFree != null) {
            etServiceFree.setHint("共计" + result + "元（服务费" + taskServiceFree + "%）");
        }


    }

    /**
     * 从外部设置最小任务数、最小单价
     */
    public void setLessAccountAndPublishCount(double lessAccount, int lessPublishCount) {
        this.lessAccount = lessAccount;
        this.lessPublishCount = lessPublishCount;

        // Hints and total are refreshed only when the views are bound.
        if (etCount != null) {
            etCount.setHint("最少" + lessPublishCount + "单");
            etPrice.setHint("最低单价" + lessAccount + "元");
            totalFree();
        }

    }

    /***
     * 设置保存的项目信息【回填本地缓存的】
     */
    public void setTaskProject(SaveTaskBeen saveTaskBeen) {

        // A null bean is ignored, and the fields are filled only while bound.
        if (saveTaskBeen != null) {
            String name = saveTaskBeen.getProjectName();
            String title = saveTaskBeen.getTitle();
            String remarks = saveTaskBeen.getRemarks();
            String siglePrice = saveTaskBeen.getSiglePrice();
            String totalCount = saveTaskBeen.getTotalCount();
            String taskingTime = saveTaskBeen.getTaskingTime();
            String auditTimeStr = saveTaskBeen.getExamineTime();
            String desc = saveTaskBeen.getExamineDesc();
            String technologyType = saveTaskBeen.getTaskingLimit();
            String osType = saveTaskBeen.getOsType();
            String upTimingDate = saveTaskBeen.getUpTimingDate();


            if (etProjectName != null) {
                etProjectName.setText(name);
                etProjectTitle.setText(title);
                etProjectExplain.setText(remarks);

                etPrice.setText(siglePrice);
                etCount.setText(totalCount);
                etSupplementaryNotes.setText(desc);

                /**
                 * 如果是修改的，并且不能修改订单模式限制修改了则不能修改
                 * */
                if (saveTaskBeen.isModify()) {
                    etPrice.setEnabled(saveTaskBeen.isCanUpdateType());
                    etCount.setEnabled(saveTaskBeen.isCanUpdateType());
                }

                isModify = saveTaskBeen.isModify();
                // These setChecked calls pass through the radio listener, so the flag and the
                // row's visibility follow the cached listing time.
                if (TextUtils.isEmpty(upTimingDate)) {
                    rgUpperShelfTimeNo.setChecked(true);
                    rgUpperShelfTimeYes.setChecked(false);
                } else {
                    rgUpperShelfTimeNo.setChecked(false);
                    rgUpperShelfTimeYes.setChecked(true);
                }
                tvChoiceUpperTime.setText(upTimingDate);

                // Labels come from ValueLabelUtils, while the raw ids are kept for the getters.
                tvReceiptTime.setText(ValueLabelUtils.getIntervalLabel(taskingTime));
                receiptTime = taskingTime;

                tvAuditTime.setText(ValueLabelUtils.getPeriodLabel(auditTimeStr));
                // The cached examine time is also kept for the popup.
                matchingAuditTimeType = saveTaskBeen.getExamineTime();
                auditTime = auditTimeStr;

                etCount.setHint("最少" + saveTaskBeen.getLessPublishCount() + "单");
                etPrice.setHint("最低单价" + saveTaskBeen.getLessAccount() + "元");

                if (taskCountAdapter != null) {
                    taskCountAdapter.selectByType(technologyType);

                }


                //回调修改页面展示终端类型
                if (getActivity() != null) {
                    ((EditTaskActivity) getActivity()).setOsType(ValueLabelUtils.getPlatformLabel(osType));

                    ((EditTaskActivity) getActivity()).setLessAccount(saveTaskBeen.getLessAccount());
                    ((EditTaskActivity) getActivity()).setLessPublishCount(saveTaskBeen.getLessPublishCount());
                }

                if (deviceAdapter != null) {
                    deviceAdapter.selectById(osType);
                }


            }

        }


    }

    /**
     * 判断EditText是否可以垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // The content height from the text layout is compared with the visible height less
        // padding. Layout 300, view 120, padding 10 and 10: the extent is 100 and the difference
        // 200, so at scrollY 0 this returns true because 0 is below 199.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // A zero difference means the text fits exactly and there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((v.getId() == R.id.etProjectExplain)) {
            // While the description can scroll, the parent is asked not to take the drag; the
            // request is lifted on ACTION_UP.
            if (canVerticalScroll(etProjectExplain)) {
                //不允许外布拦截点击事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许外布拦截点击事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the EditText to handle the touch itself, so cursor placement and
        // scrolling still work.
        return false;
    }


}
