/*
 * Shows the terminal-type chips for single choice and can select one from a stored platform code.
 */
package com.brivania.help_cat.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.been.DeviceTaskDetailChoiceBeen;
import com.brivania.help_cat.utils.ValueLabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布任务-终端类型（单选）：全部、安卓、苹果，默认全部。
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceTaskDetailChoiceBeen, BaseViewHolder> {

    private final String[] titles = {"全部", "安卓", "苹果"};

    public DeviceAdapter() {
        super(R.layout.item_task_choice_chip);
    }

    /**
     * Rebuilds the three chips with only the first, "全部", selected.
     */
    public void loadDevices() {
        List<DeviceTaskDetailChoiceBeen> devices = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            DeviceTaskDetailChoiceBeen been = new DeviceTaskDetailChoiceBeen();
            been.setTitle(titles[i]);
            been.setChoice(i == 0);
            devices.add(been);
        }
        setNewData(devices);
    }

    /**
     * 按终端代码（0全部 1安卓 2苹果）选中
     */
    public void selectById(String osType) {
        // osType is turned into a label and back into a code, and each chip title is mapped to a
        // code the same way. A chip is selected exactly when its code equals the one derived from
        // osType, so at most the matching chips are marked.
        String code = ValueLabelUtils.getPlatformCode(ValueLabelUtils.getPlatformLabel(osType));
        for (DeviceTaskDetailChoiceBeen been : getData()) {
            been.setChoice(ValueLabelUtils.getPlatformCode(been.getTitle()).equals(code));
        }
        // A full refresh, because any number of rows may have changed state.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTaskDetailChoiceBeen item) {
        TextView tvChip = helper.getView(R.id.tvChip);
        tvChip.setText(item.getTitle());
        tvChip.setSelected(item.isChoice());
    }
}
