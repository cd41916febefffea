/*
 * Bottom sheet listing time options, whose option set, title and result callback all depend on the
 * mode stored by setAdapterRefreshData. The caller sets the mode and a ChoiceTimeClick listener,
 * then shows the sheet. onCreate reads the mode to load the adapter and set the title. An item tap
 * dismisses the sheet and hands the tapped TaskTimeChoicePopBeen to the listener method for the
 * same mode. Mode 1 gives order time limits, mode 2 audit times, and any other value refresh
 * frequencies.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.brivania.help_cat.adpater.TaskTimeChoiceTimePopAdapter;
import com.brivania.help_cat.model.been.TaskTimeChoicePopBeen;

/**
 * 底部弹框选择器
 */
public class BottomTaskTimeChoicePopup extends BottomPopupView {
    private static final String TAG = BottomTaskTimeChoicePopup.class.getSimpleName();
    private final Context context;

    private RecyclerView rvTaskTimeList;
    private TaskTimeChoiceTimePopAdapter choiceTimePopAdapter;
    private TextView tvChoiceTimeTitle;

    /**
     * Mode selector, read in onCreate and again on every item tap; it defaults to 1, so a popup
     * whose mode was never set shows the order time limit options.
     */
    private int indexTimePop = 1;
    private boolean isModify = false;
    private String matchingAuditTimeType = "";

    public BottomTaskTimeChoicePopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(v->{
            dismiss();
        });

        //选择时间
        rvTaskTimeList = (RecyclerView) findViewById(R.id.rvTaskTimeList);
        //初始化 Adapter
        choiceTimePopAdapter = new TaskTimeChoiceTimePopAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTaskTimeList.setLayoutManager(manager);
        rvTaskTimeList.setAdapter(choiceTimePopAdapter);

        //选择时间的 tips
        tvChoiceTimeTitle = findViewById(R.id.tvChoiceTimeTitle);
        if (choiceTimePopAdapter != null) {
            // Any value other than 1 or 2, for example 3, falls to the last branch and shows the
            // refresh frequency options.
            if (indexTimePop == 1) {
                choiceTimePopAdapter.loadDefaultOptions();
                tvChoiceTimeTitle.setText("接单限时");
            } else if (indexTimePop == 2) {
                choiceTimePopAdapter.loadDayOptions();
                tvChoiceTimeTitle.setText("结单审核时间");
            } else {
                choiceTimePopAdapter.loadMinuteOptions();
                tvChoiceTimeTitle.setText("请选择刷新频率");
            }
        }

        choiceTimePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //拿到数据 返回上一层
                TaskTimeChoicePopBeen item = (TaskTimeChoicePopBeen) choiceTimePopAdapter.getData().get(position);
                // With no listener the tap is ignored and the sheet stays open, because the return
                // comes before dismiss.
                if (choiceTimeClick == null) return;
                BottomTaskTimeChoicePopup.this.dismiss();
                // Repeats the mode test from onCreate to pick the callback, so changing the mode
                // after creation changes the callback but not the list that was already loaded.
                if (indexTimePop == 1) {
                    choiceTimeClick.onItemReceiptTime(item);
                } else if (indexTimePop == 2) {
                    choiceTimeClick.onItemAuditTime(item);
                } else {
                    choiceTimeClick.onItemAutoRefreshFrequency(item);
                }
            }
        });

    }

    /**
     * @param indexTimePop 1接单限时 2结单审核时间
     */
    public void setAdapterRefreshData(int indexTimePop) {
        // Call this before the sheet is created, since onCreate uses the mode to choose the
        // options and the title.
        this.indexTimePop = indexTimePop;
    }

    /**
     * @param isModify 是否是编辑状态
     * @param matchingAuditTimeType 编辑状态下的审核时间类型
     */
    public void setIsModifyTaskAndMatchingAuditTimeType(boolean isModify,String matchingAuditTimeType) {
        this.isModify = isModify;
        this.matchingAuditTimeType = matchingAuditTimeType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_task_time_choice;
    }

    /**
     * Receives the tapped item; while it is null, which is until setOnPicChoiceClick runs, taps do
     * nothing.
     */
    private ChoiceTimeClick choiceTimeClick;
    /**
     * 事件监听
     */
    public void setOnPicChoiceClick(ChoiceTimeClick choiceTimeClick) {
        this.choiceTimeClick = choiceTimeClick;
    }
    /**
     * One callback per mode: 1, 2, and any other value, in that order.
     */
    public interface ChoiceTimeClick {

        /**
         * 接单限时
         */
        void onItemReceiptTime(TaskTimeChoicePopBeen item);

        /**
         * 结单审核时间
         */
        void onItemAuditTime(TaskTimeChoicePopBeen item);


        /**
         * 自动刷新频率
         */
        void onItemAutoRefreshFrequency(TaskTimeChoicePopBeen item);

    }

}
