/*
 * Anchored menu of member operations that reports only the tapped position to the caller. Before
 * showing the menu, the caller stores the group type and three user IDs through
 * complaintAndAppealGroupIsCanRevoke. onCreate compares the current user ID with either the member
 * ID or the task creator ID, and passes the result, together with the menu flag, to the adapter to
 * build the options. A tap calls the listener with an empty title and then always dismisses the
 * menu.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.brivania.help_cat.adpater.MemberMoreOperationAdapter;

/**
 * 成员管理卡片 更多操作弹框
 * 这里只负责 返回 position 然后由调用方处理业务
 */
public class MemberMoreOperationPopup extends AttachPopupView {

    private MemberMoreOperationAdapter manageMorePopAdapter;
    private RecyclerView rvTaskManageMore;

    private MemberMoreOperation moreOperation;
    /**
     * Menu flag forwarded to updateOperations together with the ID match; it is read only in
     * onCreate.
     */
    private int addOperationMenu = 1;//更多权限 控制显示

    // 群类型
    private int groupBusinessType;
    // 用户id
    private String recUserID;
    // 任务创建人
    private String taskUserId;
    // 当前用户ID
    private String currentUserId;

    public MemberMoreOperationPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * 投诉&申诉 群是否可撤销
     */
    public void complaintAndAppealGroupIsCanRevoke(int groupBusinessType,
                                                   String recUserID, String taskUserId, String currentUserId) {
        // Must run before the popup is created, because onCreate calls equals on recUserID or
        // taskUserId, so whichever one groupBusinessType selects must be non-null.
        this.groupBusinessType = groupBusinessType;
        this.recUserID = recUserID;
        this.taskUserId = taskUserId;
        this.currentUserId = currentUserId;
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Slides in from the bottom when shown above the anchor, and from the top otherwise.
        return isShowUpToTarget() ?
                new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromBottom) :
                //从上方平移进入
                new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromTop);
    }

    @Override
    protected Drawable getPopupBackground() {
        return getContext().getDrawable(R.drawable.shape_bg_white_5);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rvTaskManageMore = (RecyclerView) findViewById(R.id.rvTaskManageMore);
        //初始化 Adapter
        manageMorePopAdapter = new MemberMoreOperationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTaskManageMore.setLayoutManager(manager);
        rvTaskManageMore.setAdapter(manageMorePopAdapter);
        //群类型为 1 时比较用户id，否则比较任务创建人
        if (groupBusinessType == 1) {
            // Any type other than 1, such as 0 or 2, takes the task creator branch; the boolean
            // tells the adapter whether the current user matches.
            manageMorePopAdapter.updateOperations(addOperationMenu, recUserID.equals(currentUserId));
        } else {
            manageMorePopAdapter.updateOperations(addOperationMenu, taskUserId.equals(currentUserId));
        }
        manageMorePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (moreOperation != null) {
                    // The title is always empty here, so callers identify the operation by its
                    // position alone.
                    moreOperation.onMemberMoreOperation(position, "");
                }
                dismiss();
            }
        });

    }

    /**
     * 更多权限 控制显示
     */
    public void setAddOperationMenu(int addOperationMenu) {
        this.addOperationMenu = addOperationMenu;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_task_manage_more;
    }

    public void setMoreOperation(MemberMoreOperation moreOperation) {
        this.moreOperation = moreOperation;
    }

    public interface MemberMoreOperation {
        void onMemberMoreOperation(int position, String title);
    }

}
