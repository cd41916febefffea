/*
 * A form that creates or edits one auto-refresh plan. The chosen name, repeat flag, start and end
 * times and frequency are kept in fields, with start and end held as epoch-millisecond strings,
 * and the save button sends them all together. An empty id tells the presenter to add rather than
 * update. When an id comes in, initData loads the plan and showAutoRefreshDetail fills the same
 * fields the pickers fill, so saving without changes sends the loaded values back.
 */
package com.brivania.help_cat.activity.task;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.been.TaskTimeChoicePopBeen;
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshDetailDataBeen;
import com.brivania.help_cat.presenter.AutoRefreshPresenter2;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.TimeLimitFormatter;
import com.brivania.help_cat.view.AutoRefreshView;
import com.brivania.help_cat.widget.pop.BottomTaskTimeChoicePopup;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;

import java.util.Calendar;

/**
 * Adds a refresh plan to a task (extra TaskId) or edits one (extra Id): name, start and end,
 * daily repeat and frequency.
 */
public class AutoRefreshEditActivity extends BaseBackActivity<AutoRefreshView, AutoRefreshPresenter2> implements AutoRefreshView {
    private EditText etName;
    private TextView tvStartTime, tvEndTime, tvTimeLimit;
    private CheckBox cbRepeat;
    /**
     * The time fields start empty, so a value never picked is sent as an empty string.
     */
    private String id, taskId, startTime = "", endTime = "", timeLimit = "";

    @Override
    protected AutoRefreshPresenter2 createPresenter() {
        return new AutoRefreshPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_refresh_edit;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        id = getIntent().getStringExtra("Id");
        taskId = getIntent().getStringExtra("TaskId");
        setTitleText(TextUtils.isEmpty(id) ? "添加自动刷新" : "编辑自动刷新");
        etName = findViewById(R.id.etName);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvTimeLimit = findViewById(R.id.tvTimeLimit);
        cbRepeat = findViewById(R.id.cbRepeat);
        tvStartTime.setOnClickListener(v -> pickTime(true));
        tvEndTime.setOnClickListener(v -> pickTime(false));
        tvTimeLimit.setOnClickListener(v -> pickTimeLimit());
        // Values are read when the button is pressed. The repeat box is sent as "1" or "0", the
        // same flag values showAutoRefreshDetail reads.
        findViewById(R.id.btnSave).setOnClickListener(v -> presenter.saveAutoRefresh(this, id == null ? "" : id,
                etName.getText().toString().trim(), cbRepeat.isChecked() ? "1" : "0", startTime, endTime, timeLimit, taskId));
    }

    @Override
    public void initData() {
        super.initData();
        // Without an id there is nothing to load, and the form stays blank.
        if (!TextUtils.isEmpty(id)) presenter.loadAutoRefreshDetail(id);
    }

    /** A day, then a time of day; kept as epoch milliseconds. */
    private void pickTime(boolean start) {
        // c starts as now, which gives both dialogs their initial values; it is then overwritten
        // with the choice.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (dv, y, m, d) -> new TimePickerDialog(this, (tv, h, min) -> {
            // Both pickers use 0-based months, as Calendar does, so m needs no shift. Seconds are
            // zeroed, so a pick of 14:30 gives 14:30:00.
            c.set(y, m, d, h, min, 0);
            setTime(start, c.getTimeInMillis());
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setTime(boolean start, long millis) {
        if (start) {
            // Stored as the decimal string of the milliseconds and shown to the minute.
            startTime = millis + "";
            tvStartTime.setText(DateUtil.formatDateTimeMinutes(millis));
        } else {
            endTime = millis + "";
            tvEndTime.setText(DateUtil.formatDateTimeMinutes(millis));
        }
    }

    private void pickTimeLimit() {
        BottomTaskTimeChoicePopup pop = new BottomTaskTimeChoicePopup(this);
        pop.setAdapterRefreshData(3);
        pop.setOnPicChoiceClick(new BottomTaskTimeChoicePopup.ChoiceTimeClick() {
            // This screen uses only the frequency callback; the other two do nothing.
            @Override
            public void onItemReceiptTime(TaskTimeChoicePopBeen item) {
            }

            @Override
            public void onItemAuditTime(TaskTimeChoicePopBeen item) {
            }

            @Override
            public void onItemAutoRefreshFrequency(TaskTimeChoicePopBeen item) {
                // The item's id is what gets saved; its title is only shown.
                timeLimit = item.getId();
                tvTimeLimit.setText(item.getTitle());
            }
        });
        new XPopup.Builder(this).asCustom(pop).show();
    }

    @Override
    public void showAutoRefreshDetail(AutoRefreshDetailDataBeen data) {
        etName.setText(data.getName());
        cbRepeat.setChecked("1".equals(data.getEveryDayRepeat()));
        // A null or non-positive date leaves that field empty and its label unchanged.
        if (data.getStartDate() != null && data.getStartDate() > 0) setTime(true, data.getStartDate());
        if (data.getEndDate() != null && data.getEndDate() > 0) setTime(false, data.getEndDate());
        if (!TextUtils.isEmpty(data.getTimeLimit())) {
            timeLimit = data.getTimeLimit();
            // A loaded value is shown through TimeLimitFormatter rather than as a picker title.
            tvTimeLimit.setText(TimeLimitFormatter.INSTANCE.formatTimeLimit(timeLimit));
        }
    }

    @Override
    public void showSaveResult(boolean success) {
        // Closing returns to the plan list, which reloads in its onResume.
        showToast("保存成功");
        finish();
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }
}
