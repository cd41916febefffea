/*
 * Centre popup that lists text options in a vertical RecyclerView. The strings must be given
 * through setMsgContent before the popup is created, since onCreate copies them into the adapter
 * once. Tapping a row reports its position to the registered callback and then closes the popup.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.adpater.AppealComplainOperationPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppealComplainOperationPop extends CenterPopupView {

    private RecyclerView rvAppealComplainOperation;
    private AppealComplainOperationPopAdapter operationPopAdapter;
    private AppealComplainOperationOnClick operationClick;

    /**
     * Starts empty, so a popup shown without setMsgContent lists no rows.
     */
    private List<String> msgContent = new ArrayList<>();

    /**
     * Keeps the caller's list reference; calling this after onCreate does not refresh rows already
     * added.
     */
    public void setMsgContent(List<String> msgContent) {
        this.msgContent = msgContent;
    }

    public void setOperationClick(AppealComplainOperationOnClick operationClick) {
        this.operationClick = operationClick;
    }

    public AppealComplainOperationPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.rvAppealComplainOperation = findViewById(R.id.rvAppealComplainOperation);

        operationPopAdapter = new AppealComplainOperationPopAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvAppealComplainOperation.setLayoutManager(manager);
        rvAppealComplainOperation.setAdapter(operationPopAdapter);
        // The only place rows are loaded, which fixes the contents when the popup is first
        // created.
        operationPopAdapter.addData(msgContent);
        operationPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is optional; with none set, a tap only closes the popup.
                if (operationClick != null)
                    operationClick.onItemAppealComplainOnClick(position);
                // Runs whether or not a callback exists, so every row tap closes the popup.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_appeal_complain_operation; // 将要加载的布局
    }

    /**
     * Receives the zero-based position of the tapped row, which matches its index in the list
     * given to setMsgContent.
     */
    public interface AppealComplainOperationOnClick {
        void onItemAppealComplainOnClick(int position);
    }
}
