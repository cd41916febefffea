/*
 * Bottom sheet that shows extra task-management actions as a five-column grid that does not
 * scroll. The caller sets status, suggestion count, view count and fastExamine before the sheet is
 * created, because onCreate hands them to the adapter's resetMenu only once. Tapping an item
 * reports its grid position to the TaskMoreOperation listener and then closes the sheet. The
 * cancel text only closes it.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.brivania.help_cat.adpater.TaskManageMorePopAdapter;

/**
 * 发布者 管理下面的更多操作弹框
 */
public class PublishTaskManageMorePopup extends BottomPopupView {
    private RecyclerView rvTaskManageMore;
    private TextView tv_cancel;
    private TaskManageMorePopAdapter manageMorePopAdapter;
    /**
     * Used when setInitListData is never called. Like the other menu inputs, it is read only in
     * onCreate.
     */
    private int status = 100001;//初始化的时候 状态
    private int suggestionCount = 0;//建议数量
    private int viewCount = 0;//查看数量
    private int fastExamine;
    private TaskMoreOperation moreOperation;

    public PublishTaskManageMorePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvTaskManageMore = findViewById(R.id.rvTaskManageMore);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        manageMorePopAdapter = new TaskManageMorePopAdapter(getContext());
        // Five items per row. Turning off vertical scrolling keeps the grid from scrolling inside
        // the sheet.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTaskManageMore.setLayoutManager(gridLayoutManager);
        rvTaskManageMore.setAdapter(manageMorePopAdapter);
        // The menu is built once here from the current fields. Setter calls made after the popup
        // has been created do not reach the adapter.
        manageMorePopAdapter.resetMenu(status, suggestionCount, viewCount, fastExamine);
        // The sheet closes after any item tap, whether or not a listener is set.
        manageMorePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (moreOperation != null) {
                    // The grid position is passed as the operation type, and the task id is always
                    // an empty string. The receiver must map the position to an action and find
                    // the task itself.
                    moreOperation.onTaskMoreOperation(position, "");
                }
                dismiss();
            }
        });
    }

    public void setFastExamine(int fastExamine) {
        this.fastExamine = fastExamine;
    }

    /**
     * Stores the status that resetMenu receives in onCreate. It has no effect once the popup is
     * already created.
     */
    public void setInitListData(int status) {
        this.status = status;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_task_manage_more_rv;
    }


    public void setMoreOperation(TaskMoreOperation moreOperation) {
        this.moreOperation = moreOperation;
    }

    public void setSuggestionCount(int suggestionCount) {
        this.suggestionCount = suggestionCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Receives the tapped menu position. On this path the second argument is always empty.
     */
    public interface TaskMoreOperation {
        void onTaskMoreOperation(int type, String taskId);
    }
}
