/*
 * Anchored menu that lists operations from ConversationScreenOperationAdapter and reports the
 * tapped row's position and title to the caller. Setters store the menu flag and the listener
 * before the popup is shown. onCreate builds the list from the flag, and a tap calls the listener,
 * if one is set, then dismisses the popup. The slide-in direction depends on whether the popup
 * opens above or below its anchor.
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
import com.brivania.help_cat.adpater.ConversationScreenOperationAdapter;
import com.brivania.help_cat.model.been.MemberMoreOperationBeen;

import java.util.List;

/**
 * 更多操作弹框
 * 这里只负责 返回 position 和标题 然后由调用方处理业务
 */
public class ConversationScreenOperationPopup extends AttachPopupView {

    private ConversationScreenOperationAdapter manageMorePopAdapter;
    private RecyclerView rvTaskManageMore;

    private MemberMoreOperation moreOperation;
    private int status = 100001;
    /**
     * Passed to the adapter's updateOperations in onCreate; changing it afterwards does not
     * rebuild the list.
     */
    private int addOperationMenu = 1;//更多权限 控制显示

    public ConversationScreenOperationPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // When the popup sits above its anchor it slides in from the bottom; otherwise it slides
        // in from the top.
        return isShowUpToTarget() ?
                new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromBottom) :
                //从上方平移进入
                new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromTop);
    }

    @Override
    protected Drawable getPopupBackground() {
        // Supplies the popup background from a drawable resource instead of the library default.
        return getContext().getDrawable(R.drawable.shape_bg_white_5);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rvTaskManageMore = (RecyclerView) findViewById(R.id.rvTaskManageMore);
        //初始化 Adapter
        manageMorePopAdapter = new ConversationScreenOperationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTaskManageMore.setLayoutManager(manager);
        rvTaskManageMore.setAdapter(manageMorePopAdapter);
        manageMorePopAdapter.updateOperations(addOperationMenu);
        manageMorePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (moreOperation != null) {
                    // The title is read from the adapter's current data at the tapped position, so
                    // the list must hold MemberMoreOperationBeen items or the cast fails.
                    List data = manageMorePopAdapter.getData();
                    moreOperation.onMemberMoreOperation(position, ((MemberMoreOperationBeen) data.get(position)).getTitle());
                }
                // Dismisses on every tap, whether or not a listener is set.
                dismiss();
            }
        });

    }

    public void setInitListData(int status) {
        this.status = status;
    }

    /**
     * 更多权限 控制显示
     * @param addOperationMenu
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
