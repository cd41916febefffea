/*
 * Holds four fixed limit chips and keeps exactly one of them chosen once loadCounts has run.
 * selectPosition, highlightPosition and selectByType all end in selectPosition, which sets the
 * flags and refreshes the list. getSelectedType reads the chosen chip back. Before loadCounts the
 * data is empty, so the selection calls change nothing and getSelectedType returns 1.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.been.TaskCountBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布任务-接单限制数（单选），taskType 即提交的 taskingLimit：1每人1次 2每人3次 3每日一次 4每周一次。
 */
public class TaskCountAdapter extends BaseQuickAdapter<TaskCountBeen, BaseViewHolder> {

    private final String[] titles = {"每人1次", "每人3次", "每日一次", "每周一次"};

    public TaskCountAdapter(Context context) {
        super(R.layout.item_task_choice_chip);
        // The context is set here, so it is available before the adapter is attached to a list.
        this.mContext = context;
    }

    public void loadCounts() {
        List<TaskCountBeen> counts = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TaskCountBeen been = new TaskCountBeen();
            been.setTaskCount(titles[i]);
            // taskType is the index plus one, so 每日一次 at index 2 carries 3.
            been.setTaskType(i + 1);
            been.setChoice(i == 0);
            counts.add(been);
        }
        // This replaces any earlier list, so calling it again resets the choice to the first chip.
        setNewData(counts);
    }

    /**
     * 选中项的 taskType，未选中时为1
     */
    public int getSelectedType() {
        for (TaskCountBeen been : getData()) {
            if (been.isChoice()) {
                return been.getTaskType();
            }
        }
        return 1;
    }

    public void selectPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // An out-of-range position clears every chip, and getSelectedType then falls back to
            // 1.
            getData().get(i).setChoice(i == position);
        }
        notifyDataSetChanged();
    }

    public void highlightPosition(int position) {
        selectPosition(position);
    }

    /**
     * 按保存的 taskingLimit 选中；空值或未知值不改变当前选择
     */
    public void selectByType(String taskType) {
        if (TextUtils.isEmpty(taskType)) return;
        for (int i = 0; i < getData().size(); i++) {
            // The comparison is on text: "3" matches the chip at index 2, but "03" or " 3" match
            // nothing.
            if (taskType.equals(getData().get(i).getTaskType() + "")) {
                selectPosition(i);
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCountBeen item) {
        TextView tvChip = helper.getView(R.id.tvChip);
        tvChip.setText(item.getTaskCount());
        tvChip.setSelected(item.isChoice());
    }
}
