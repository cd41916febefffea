/*
 * Binds editable task steps to rows that show the step's number, description and picture. Taps on
 * the picture and on the delete, move-up, move-down and edit controls go to the adapter's child
 * click listener.
 */
package com.brivania.help_cat.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.TaskEditStepModel;
import com.brivania.help_cat.utils.GlideUtils;

public class TaskStepAdapter extends BaseQuickAdapter<TaskEditStepModel, BaseViewHolder> {
    public TaskStepAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEditStepModel item) {
        helper.addOnClickListener(R.id.iv_step)
                .addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.ll_up)
                .addOnClickListener(R.id.ll_down)
                .addOnClickListener(R.id.ll_edit);
        // The number shown is the row's layout position, which counts from 0 and includes any
        // header rows.
        helper.setText(R.id.tv_pos, helper.getLayoutPosition() + "");
        helper.setText(R.id.tv_task_step, item.getDes());
        ImageView ivCameraImage = helper.getView(R.id.iv_step);
        GlideUtils.loadCenterCropImage(null, item.getPicUrl(), ivCameraImage);
    }
}
