/*
 * Each outer row is a section with its own 3-column grid of type cells. A section with taskType 1
 * shows its simple list, and any other value shows its price list. A tap in any grid clears the
 * choice flags in every section and marks the tapped cell. It then refreshes the whole outer list,
 * which rebinds every grid, and reports the tap. The rule text is read only while a row binds, so
 * a later setRule shows only after the rows bind again.
 */
package com.brivania.help_cat.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.TaskTypesModel;
import com.brivania.help_cat.model.been.PublicTaskChoiceTypesBeen;

import java.util.List;

/**
 * 发布任务-选择类型：每个分区（简单任务 taskType 1 / 高价任务 2）一行，行内是该分区的类型格子。
 * 整个列表只能选中一个类型；选中后回调分区内的位置和分区的 taskType。
 */
public class TaskChoiceTypeAdapter extends BaseQuickAdapter<PublicTaskChoiceTypesBeen, BaseViewHolder> {

    private String rule;
    private TypeSelectListener listener;

    public TaskChoiceTypeAdapter() {
        super(R.layout.item_task_choice_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicTaskChoiceTypesBeen item) {
        // Only taskType 1 picks the simple list, so 2 and any unexpected value both take the price
        // list.
        List<TaskTypesModel.DataBean.TypesBean> types = item.getTaskType() == 1
                ? item.getTypesBeanListSimple() : item.getTypesBeanListPrice();
        boolean empty = types == null || types.isEmpty();
        helper.setText(R.id.tvTypeTitle, item.getTypeTitle());
        // A section with no types hides its title.
        helper.setGone(R.id.tvTypeTitle, !empty);
        // 发布规则显示在最后一个分区下面
        boolean last = helper.getLayoutPosition() == getData().size() - 1;
        helper.setText(R.id.tvRule, rule == null ? "" : rule);
        helper.setGone(R.id.tvRule, last && !TextUtils.isEmpty(rule));

        RecyclerView rvTypeList = helper.getView(R.id.rvTypeList);
        // A new grid and adapter are built on every bind, so after notifyDataSetChanged each
        // section shows the choice flags as they now stand.
        rvTypeList.setLayoutManager(new GridLayoutManager(mContext, 3));
        TypeItemAdapter typeAdapter = new TypeItemAdapter(types);
        rvTypeList.setAdapter(typeAdapter);
        // position counts within this section's grid only, so the taskType passed with it tells
        // which section it belongs to.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            clearAllTypes();
            typeAdapter.getData().get(position).setChoice(true);
            // The outer adapter is refreshed because clearAllTypes also changed cells in other
            // sections.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTypeSelected(position, item.getTaskType());
            }
        });
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 清除所有分区的选中状态（不刷新界面）
     */
    public void clearAllTypes() {
        // Both lists of every section are cleared, whatever the section's taskType.
        for (PublicTaskChoiceTypesBeen section : getData()) {
            clear(section.getTypesBeanListSimple());
            clear(section.getTypesBeanListPrice());
        }
    }

    private static void clear(List<TaskTypesModel.DataBean.TypesBean> types) {
        if (types == null) return;
        for (TaskTypesModel.DataBean.TypesBean type : types) {
            type.setChoice(false);
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(int position, int taskType);
    }

    static class TypeItemAdapter extends BaseQuickAdapter<TaskTypesModel.DataBean.TypesBean, BaseViewHolder> {
        TypeItemAdapter(List<TaskTypesModel.DataBean.TypesBean> data) {
            super(R.layout.item_task_choice_type_name, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTypesModel.DataBean.TypesBean item) {
            TextView tvTypeName = helper.getView(R.id.tvTypeName);
            tvTypeName.setText(item.getTitle());
            // The selected state lets the cell's background and text follow the choice flag.
            tvTypeName.setSelected(item.isChoice());
        }
    }
}
