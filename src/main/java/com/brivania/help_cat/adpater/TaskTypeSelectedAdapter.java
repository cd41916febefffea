/*
 * Lists task types and highlights the ones marked in a parallel list of flags, one flag per row
 * position. A highlighted row has its text view set to selected and its text colour switched.
 */
package com.brivania.help_cat.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.TaskTypesModel;

import java.util.ArrayList;

public class TaskTypeSelectedAdapter extends BaseQuickAdapter<TaskTypesModel.DataBean.TypesBean, BaseViewHolder> {
    /**
     * Flag i belongs to row i. An empty list means no row gets any selection styling.
     */
    ArrayList<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Returns the live list, so a caller that changes it must trigger a refresh for the rows to
     * update.
     */
    public ArrayList<Boolean> getSelectedFlags() {
        return selectedFlags;
    }

    /**
     * Stores the given list itself and then rebinds every row.
     */
    public void setSelectedFlags(ArrayList<Boolean> selectedFlags) {
        this.selectedFlags = selectedFlags;
        notifyDataSetChanged();
    }

    public TaskTypeSelectedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTypesModel.DataBean.TypesBean item) {
        helper.setText(R.id.tv_task_type, item.getTitle());
        TextView textView = helper.getView(R.id.tv_task_type);
        // When flags exist they are read by layout position, so the list needs an entry for every
        // bound row. Selected rows get white text and all others get text_basic_black1.
        if (selectedFlags.size() > 0) {
            textView.setSelected(selectedFlags.get(helper.getLayoutPosition()));
            textView.setTextColor(selectedFlags.get(helper.getLayoutPosition()) ?
                    mContext.getResources().getColor(R.color.white) :
                    mContext.getResources().getColor(R.color.text_basic_black1));
        }

    }
}
