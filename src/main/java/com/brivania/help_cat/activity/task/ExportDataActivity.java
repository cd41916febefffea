/*
 * Lets the user pick a start day and an end day, then asks the presenter to export a task's data
 * for that range. Each pick stores a full timestamp string but shows only the day. The button
 * sends whatever is stored, which is an empty string for a day not yet picked, plus the task id
 * read from the intent at click time.
 */
package com.brivania.help_cat.activity.task;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.presenter.TaskExportPresenter;
import com.brivania.help_cat.view.MessageView;
import com.hzbangbang.hzb.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 导出数据: the submissions of one of my tasks (extra TaskId) between two days, as a file the
 * system opens.
 */
public class ExportDataActivity extends BaseBackActivity<MessageView, TaskExportPresenter> implements MessageView {
    private TextView tvStartDate, tvEndDate;
    private String startDate = "", endDate = "";

    @Override
    protected TaskExportPresenter createPresenter() {
        return new TaskExportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_data;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("导出数据");
        tvStartDate = findViewById(R.id.tvStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        tvStartDate.setOnClickListener(v -> pickDay(true));
        tvEndDate.setOnClickListener(v -> pickDay(false));
        findViewById(R.id.btnExport).setOnClickListener(v -> presenter.exportTaskData(this, startDate, endDate, "0", "1",
                getIntent().getStringExtra("TaskId")));
    }

    private void pickDay(boolean start) {
        // The dialog opens on today.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, y, m, d) -> {
            // The picker's month is 0-based, so it is shifted by one: month 0 and day 5 give
            // -01-05.
            String day = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d);
            if (start) {
                // Start is the first second of its day and end is the last second of its day, so
                // both chosen days fall inside the range.
                startDate = day + " 00:00:00";
                tvStartDate.setText(day);
            } else {
                endDate = day + " 23:59:59";
                tvEndDate.setText(day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
