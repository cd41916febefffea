/*
 * Shows one status tab of the user's accepted orders as a paged, pull-to-refresh list and routes
 * taps to the matching detail, give-up, re-accept or evaluate flows. The refresh layout asks the
 * presenter for pages, and getReceiptFragment fills the shared listGet that the adapter displays.
 * The tapped row is kept in receiptPageListItem so that the later presenter callbacks for give-up,
 * re-accept and evaluate can update or open that same order. Two EventBus subscriptions trigger a
 * refresh or an automatic give-up, but only while this tab is visible.
 */
package com.brivania.help_cat.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.personal.ReceiptReasonActivity;
import com.brivania.help_cat.activity.task.AC_JobDetail;
import com.brivania.help_cat.activity.task.AC_JobDetailBrand;
import com.brivania.help_cat.activity.use.ReportActivity;
import com.brivania.help_cat.adpater.ReceiptFragmentAdapter;
import com.brivania.help_cat.adpater.ReceiptItem;
import com.brivania.help_cat.base.fragment.BaseLoadMvpFragment;
import com.brivania.help_cat.model.bus.AutoGiveUpTaskBus;
import com.brivania.help_cat.model.bus.ReceiptListRefreshBus;
import com.brivania.help_cat.model.json.ReceiptFragmentBeen;
import com.brivania.help_cat.presenter.personal.ReceiptPresenter;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.widget.pop.EvaluatePop;
import com.brivania.help_cat.widget.pop.FollowCancelDialog;

import app.evaluate.ReceiptView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_MyGet extends BaseLoadMvpFragment<ReceiptView, ReceiptPresenter> implements ReceiptView {

    /**
     * Status filter read from the "status" argument; it stays -1 when the key is absent and 0 when
     * there are no arguments at all.
     */
    private int status;
    private SmartRefreshLayout sflTaskManage;
    private RecyclerView rv;
    private ClassicsFooter footer;
    /**
     * Backing list handed to the adapter by reference, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ReceiptItem> listGet = new ArrayList<>();
    private ReceiptFragmentAdapter receiptAdapter;
    /**
     * Row most recently tapped; the asynchronous result callbacks act on it, so a later tap before
     * a result arrives changes which row they touch.
     */
    private ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen receiptPageListItem;
    /**
     * Receipt id of the last give-up prompt, reused by the AutoGiveUpTaskBus handler.
     */
    private String recId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task1;
    }

    @Override
    protected ReceiptPresenter createPresenter() {
        return new ReceiptPresenter();
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Runs first so status is set before any request that uses it.
        initBundleData();
        frameLoading("暂无接单列表");
        footer = view.findViewById(R.id.footer);
        sflTaskManage = view.findViewById(R.id.sflTaskManage);
        rv = view.findViewById(R.id.rv);
        rv.setBackgroundColor(getContext().getResources().getColor(R.color.f5));
        receiptAdapter = new ReceiptFragmentAdapter(listGet);
        rv.setAdapter(receiptAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sflTaskManage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the check, so it moves even when no request is
                // sent.
                pageNum++;
                if (pageNum > 0 && receiptAdapter != null) {
                    // totalPage holds the server's total row count, so more data exists while it
                    // exceeds the rows already loaded; for example a total of 25 with 20 loaded
                    // requests the next page.
                    if (totalPage - receiptAdapter.getData().size() > 0) {
                        footer.setNoMoreData(false);
                        mPresent.getReceiptList(status, pageSizeMin, pageNum);
                    } else {
                        footer.setNoMoreData(true);
                    }
                }
                // Both branches close the footer animation after 200 ms whatever the request
                // outcome.
                sflTaskManage.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so getReceiptFragment clears the old rows instead of appending to
                // them.
                pageNum = 1;
                mPresent.getReceiptList(status, pageSizeMin, 1);
                sflTaskManage.finishRefresh(200);
            }
        });
        adapterOnItemClick();
    }

    /**
     * 点击事件
     */
    private void adapterOnItemClick() {
        receiptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Button handling applies only to plain rows; brand and job rows have no child
                // actions here.
                if (listGet.get(position).getItemType() == 0) {
                    receiptPageListItem = listGet.get(position).getData();
                    switch (view.getId()) {
                        case R.id.tvSubmit:
                            // Status 1 opens task detail from the submit button, and every other
                            // status opens the reason screen with both ids.
                            if (receiptPageListItem.getStatus() == 1) {
                                intentTaskDetail(receiptPageListItem.getTaskId());
                            } else {//放弃接单理由
                                Intent intent = new Intent(getActivity(), ReceiptReasonActivity.class);
                                intent.putExtra("RecId", receiptPageListItem.getId());
                                intent.putExtra("TaskId", receiptPageListItem.getTaskId());
                                getContext().startActivity(intent);
                            }
                            break;
                        case R.id.tvGiveUp:
                            // The three checks are independent ifs, so the single give-up button
                            // performs whichever action matches the row's status, and nothing for
                            // other statuses or already evaluated status 6 rows.
                            if (receiptPageListItem.getStatus() == 1) {//放弃接单
                                giveUpTask(receiptPageListItem.getTaskId(), receiptPageListItem.getId());
                            }
                            if (receiptPageListItem.getStatus() == 3) {//重新接单
                                mPresent.reformTask(receiptPageListItem.getId());
                            }
                            if (receiptPageListItem.getStatus() == 6 && !receiptPageListItem.isEvaluate()) {//去评价
                                showEvaluatePop(receiptPageListItem.getTaskId(), receiptPageListItem.getId());
                            }
                            break;
                    }
                }
            }
        });
        receiptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row type opens a different screen: type 0 opens task detail by task id,
                // type 1 opens AC_JobDetail and type 2 opens AC_JobDetailBrand, both by receipt
                // id.
                ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen item = listGet.get(position).getData();
                switch (listGet.get(position).getItemType()) {
                    case 0:
                        receiptPageListItem = listGet.get(position).getData();
                        intentTaskDetail(receiptPageListItem.getTaskId());
                        break;
                    case 1:
                        Intent intent = new Intent(getContext(), AC_JobDetail.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getContext(), AC_JobDetailBrand.class);
                        intent1.putExtra("id", item.getId());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * 评价
     */
    private void showEvaluatePop(String taskId, String receiptId) {
        // autoDismiss(false) keeps the popup open after its own clicks, so only back press or the
        // popup itself closes it.
        EvaluatePop evaluatePop = (EvaluatePop) new XPopup.Builder(getContext())
                .autoDismiss(false).dismissOnBackPressed(true).asCustom(new EvaluatePop(getContext()))
                .show();
        evaluatePop.getEvaluateNumAndContent(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String pop_content) {
                // The score is passed to the presenter as a string; the result comes back through
                // addEvaluateResult.
                mPresent.addEvaluate(taskId, receiptId, pop_content, integer + "");
                return null;
            }
        });
    }

    /**
     * 放弃接单
     */
    private void giveUpTask(String taskId, String receiptId) {
        // Stored before the dialog shows so an AutoGiveUpTaskBus event can repeat the give-up for
        // this receipt.
        recId = receiptId;
        DialogUtils2.showFollowCancelDialog(getActivity(), "是否放弃该任务？", "直接放弃", "我有意见", new FollowCancelDialog.FollowSureAndCancelOnClick() {
            @Override
            public void onItemFollowSureOnClick() {
                // The confirm button gives up immediately, while the other button opens
                // ReportActivity flagged as coming from the receipt page.
                mPresent.giveUpTask(receiptId);
            }

            @Override
            public void onItemFollowCancelOnClick() {
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("TaskId", taskId);
                intent.putExtra("RecId", receiptId);
                intent.putExtra("IsReceiptPage", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 查看任务详情
     */
    private void intentTaskDetail(String taskId) {
        Intent intent = new Intent(getContext(), TaskDetailActivity.class);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("IsReceipt", true);
        getContext().startActivity(intent);
    }

    /**
     * 获取页面status值
     */
    private void initBundleData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getInt("status", -1);
        }
    }

    @Override
    protected void getLazyLoadData() {
        // Null until initView has run, so a lazy load before view creation does nothing.
        if (sflTaskManage != null) {
            sflTaskManage.autoRefresh();
        }
    }

    @Override
    public void getReceiptFragment(ReceiptFragmentBeen been) {
        // A missing page or a total of zero or less shows the empty frame and leaves the current
        // list untouched.
        if (been.getPage() == null) {
            framLoadShowEmpty();
            return;
        }
        totalPage = been.getPage().getTotal();
        if (totalPage <= 0) {
            framLoadShowEmpty();
            return;
        }
        framLoadShowContent();
        // Page 1 replaces the list; later pages append to it.
        if (pageNum == 1) {
            listGet.clear();
        }
        for (ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen getListItem : been.getPage().getList()) {
            // employType 1 and 2 map to the same item types, and any other value, for example 5,
            // falls back to type 0, the plain row with action buttons.
            int itemType = 0;
            switch (getListItem.getEmployType()) {
                case 1:
                    itemType = 1;
                    break;
                case 2:
                    itemType = 2;
                    break;
            }
            listGet.add(new ReceiptItem(itemType, getListItem));
        }
        receiptAdapter.notifyDataSetChanged();
    }

    @Override
    public void postGiveUpResult(boolean b) {
        if (receiptAdapter == null) {
            return;
        }
        // Only the visible tab reacts, so hidden tabs that share the presenter callback do not
        // reload.
        if (getUserVisibleHint()) {
            // In the status 1 tab the given-up order must leave the list, so it reloads; other
            // tabs mark the tapped row with status 4 locally and redraw.
            if (status == 1) {
                if (sflTaskManage != null) {
                    sflTaskManage.autoRefresh();
                }
            } else {
                if (receiptPageListItem != null) {
                    receiptPageListItem.setStatus(4);
                }
                receiptAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void receiptShowToast(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ReceiptListRefreshBus bus) {
        // Ignored while the tab is hidden, so only the visible tab reloads on this event.
        if (getUserVisibleHint()) {
            if (sflTaskManage != null) {
                sflTaskManage.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(AutoGiveUpTaskBus bus) {
        // Requires a prior give-up prompt in this fragment; without a stored receipt id the event
        // is ignored.
        if (getUserVisibleHint() && !TextUtils.isEmpty(recId)) {
            mPresent.giveUpTask(recId);
        }
    }

    @Override
    public void postReformTaskResult(boolean b) {
        if (receiptPageListItem == null) {
            return;
        }
        // After a successful re-accept the user is taken straight to the task detail of the same
        // row.
        intentTaskDetail(receiptPageListItem.getTaskId());
    }

    @Override
    public void addEvaluateResult(String msg, boolean isOk) {
        showToast(msg);
        // The toast shows in every case, while the local evaluated flag is set only when a tapped
        // row and adapter exist, which hides the evaluate action for that row.
        if (receiptPageListItem == null || receiptAdapter == null) {
            return;
        }
        receiptPageListItem.setEvaluate(true);
        receiptAdapter.notifyDataSetChanged();
    }
}
