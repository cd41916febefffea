/*
 * Shows each option string of AppealComplainOperationPop as one text row.
 */
package com.brivania.help_cat.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;

/**
 * The text options of AppealComplainOperationPop, one row each.
 */
public class AppealComplainOperationPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppealComplainOperationPopAdapter() {
        super(R.layout.item_appeal_complain_operation);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row shows the string exactly as given.
        helper.setText(R.id.tvOperation, item);
    }
}
