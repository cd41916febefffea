/*
 * Lists a publisher's own tasks in a paged, pull-to-refresh list and turns taps on each row into
 * task actions. Pages arrive from the presenter through getPublishTaskList and the total
 * callbacks. Refresh resets pageNum to 1, and load-more advances it while fewer rows are loaded
 * than the reported total. A child tap on an ordinary row stores that row in listBeanListData and
 * sets isRefreshNum, isDosageOrMarkUp, dosageAndMarkUpType or recommendAndPlacement before asking
 * for the task config; the config and account callbacks then read those flags to pick the dialog.
 * Editing and copy-publishing go through a server check or a detail load first, with the task id
 * held in a field until the matching callback arrives.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.task.AC_JobDetail;
import com.brivania.help_cat.activity.task.AC_JobDetailBrand;
import com.brivania.help_cat.activity.task.AppealComplainActivity;
import com.brivania.help_cat.activity.task.AutoRefreshActivity;
import com.brivania.help_cat.activity.task.DoingTaskActivity;
import com.brivania.help_cat.activity.task.ExamineRecordActivity;
import com.brivania.help_cat.activity.task.ExportDataActivity;
import com.brivania.help_cat.activity.task.GiveUpReasonActivity;
import com.brivania.help_cat.activity.task.PendingReleaseTaskActivity;
import com.brivania.help_cat.activity.task.TaskExamineActivity;
import com.brivania.help_cat.activity.task.TimeTopAndRecommendationActivity;
import com.brivania.help_cat.activity.use.BuyRefreshPackageActivity;
import com.brivania.help_cat.adpater.PublishTaskListAdapter;
import com.brivania.help_cat.adpater.TaskItem;
import com.brivania.help_cat.base.fragment.BaseLoadMvpFragment;
import com.brivania.help_cat.controler.ViewClickListener;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskPublishListModel;
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen;
import com.brivania.help_cat.model.bus.TaskPublishManageBus;
import com.brivania.help_cat.model.http.DoTaskGetConfigHttpBeen;
import com.brivania.help_cat.presenter.TaskManagePresenter;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.view.PublishTaskView;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.brivania.help_cat.widget.pop.PublishMDosageAndMarkupPop;
import com.brivania.help_cat.widget.pop.PublishTManageRecommendPop;
import com.brivania.help_cat.widget.pop.PublishTaskManageMorePopup;
import com.brivania.help_cat.widget.pop.SecondTrialZoneGroundPop;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own PublishTaskView, so the presenter built in createPresenter reports server
 * results back to the callback methods below, which rely on fields set by the request that started
 * them.
 */
public class FG_MyRelease extends BaseLoadMvpFragment<PublishTaskView, TaskManagePresenter> implements PublishTaskView {

    private ViewClickListener controller;

    private PublishTaskListAdapter adpater;
    /**
     * Backs the adapter directly: getPublishTaskList clears it for page 1 or appends to it and
     * then calls notifyDataSetChanged, and both click listeners index it by adapter position.
     */
    private ArrayList<TaskItem> listRelease = new ArrayList<>();
    private PublishTManageRecommendPop recommendPop;
    private DoTaskGetConfigHttpBeen doTaskGetConfigHttpBeen;
    private UserSingleAccountInfoBeen userSingleAccountInfoBeen;
    /**
     * When true, getUserSinglePriceInfoBeen opens the count or reward popup instead of the
     * recommend/top popup.
     */
    private boolean isDosageOrMarkUp;//是否是加量或者是加酬
    /**
     * When true, getDoTaskConfig shows the remaining refresh count and stops there; when false it
     * goes on to request account info.
     */
    private boolean isRefreshNum;//判断是否是刷新次数
    private PublishMDosageAndMarkupPop dosageAndMarkupPop;
    /**
     * Read only when isDosageOrMarkUp is true; addCountOperation sets 1, and addPriceOperation
     * sets 2 only after its remaining-count check passes.
     */
    private int dosageAndMarkUpType = 1;//1为加量，2为加酬
    private SecondTrialZoneGroundPop secondTrialZoneGroundPop;
    private TaskDetailBeen taskDetailBeen;
    /**
     * Reset to empty on every child click of an ordinary row and filled only by the review-failed
     * branch of llExamine, so postCanUpdateTaskResult sends a real reason only on that path.
     */
    private String examineFailReason = "";
    /**
     * Written by modifyTask and read by postCanUpdateTaskResult once checkCanUpdateTask answers.
     */
    private String modifyTaskID;//修改或者复制的Task ID
    /**
     * Set by removeTaskOp and read by getSaveTaskSuccess, which sends code 8 for this id after the
     * copy has been saved.
     */
    private String publishCopyTaskId;
    /**
     * In postCanUpdateTaskResult, true sends the failure reason, price and finish count to the
     * editor, and false sends IsAgainPublish instead.
     */
    boolean isTaskModify;//为true是修改任务 false是复制任务
    /**
     * singlePrice and finishCount are copied from the clicked row on each child click and passed
     * to the editor only when isTaskModify is true.
     */
    private double singlePrice = 0;
    private int finishCount = 0;

    /**
     * Status filter sent with both list requests; initBundleData replaces the default 1 with the
     * "status" argument when one is supplied.
     */
    private int status = 1;
    /**
     * Set on every child click of a type-0 row and read later by asynchronous callbacks (refresh
     * confirm, add count/reward). A second click before a response arrives
     * makes the callback act on the newer row.
     */
    private TaskPublishListModel.DataBean.PageBean.ListBean listBeanListData; //全局对象
    /**
     * 0 makes showRecommendPop show the recommend fee and submit code 7; 1 shows the top fee and
     * submits code 6. The llRecommend fallback sets 0 and operationTaskTop sets 1.
     */
    private int recommendAndPlacement = 0; //推荐置顶数据

    @Override
    protected TaskManagePresenter createPresenter() {
        return new TaskManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task1;
    }

    /**
     * autoRefresh fires the onRefresh listener set in initView, so the first page is loaded
     * through the same path as a pull-down; while sflTaskManage is null no load starts.
     */
    @Override
    protected void getLazyLoadData() {
        if (sflTaskManage != null){
            sflTaskManage.autoRefresh();
        }
    }

    /**
     * The bundle is read before any listener is attached, so status already holds the argument
     * value when the first list request goes out.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        frameLoading("暂无数据");
        initBundleData();

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adpater = new PublishTaskListAdapter(listRelease);
        rv.setAdapter(adpater);
        // Refresh and load-more send the same request with status and pageSizeMin; only pageNum
        // differs, and getPublishTaskList checks pageNum to decide whether to clear the list.
        sflTaskManage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum goes up before the check below, even when no request follows.
                pageNum++;
                if (pageNum > 0 && (adpater != null)) {
                    // totalPage is compared with the number of loaded rows. With a total of 25 and
                    // 20 rows loaded, 5 > 0 and the next page is requested; with all 25 loaded,
                    // the footer is marked as having no more data.
                    if ((totalPage - adpater.getData().size()) > 0) {
                        footer.setNoMoreData(false);
                        mPresent.requestPublishTaskList(getContext(), status, pageSizeMin, pageNum);
                    } else {
                        footer.setNoMoreData(true);
                    }
                }
                // The load-more spinner closes after 200 ms whether or not a request was sent;
                // rows arrive later through getPublishTaskList.
                sflTaskManage.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getPublishTaskList clear listRelease before it adds the new
                // rows.
                pageNum = 1;
                mPresent.requestPublishTaskList(getContext(), status, pageSizeMin, pageNum);
                sflTaskManage.finishRefresh(200);
            }
        });
        adpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ordinary rows (item type 0) react to taps on their child views; taps inside
                // job or brand rows are ignored here.
                if (listRelease.get(position).getItemType() == 0) {
                    TaskPublishListModel.DataBean.PageBean.ListBean bean = listRelease.get(position).getData();
                    listBeanListData = bean;
                    // These captures run before the switch, so every branch, and every callback a
                    // branch starts, sees this row's values.
                    examineFailReason = "";
                    singlePrice = bean.getSinglePrice();
                    finishCount = bean.getFinishCount();

                    switch (view.getId()){
                        case R.id.tvAppeal:
                        case R.id.llAppeal: {//申诉
                            // Appeal and complaint open the same screen with the same extras and
                            // differ only in the AppealComplainType string.
                            Intent intent = new Intent(getActivity(), AppealComplainActivity.class);
                            intent.putExtra("AppealComplainType", "2");
                            intent.putExtra("TaskID", bean.getId());
                            intent.putExtra("GroupName", bean.getProjectName());
                            startActivity(intent);
                            break;
                        }

                        case R.id.llComplaint:
                        case R.id.tvComplaint: {//投诉
                            Intent intent = new Intent(getActivity(), AppealComplainActivity.class);
                            intent.putExtra("AppealComplainType", "3");
                            intent.putExtra("TaskID", bean.getId());
                            intent.putExtra("GroupName", bean.getProjectName());
                            startActivity(intent);
                            break;
                        }

                        case R.id.llDoingTask: {//进行中

                            Intent intent = new Intent(getActivity(), DoingTaskActivity.class);
                            intent.putExtra("TaskID", bean.getId());
                            startActivity(intent);
                            break;
                        }

                        case R.id.llExamine: {//审核中

                            // The off-shelf check comes first, so an off-shelf task opens its
                            // review record whatever its review status.
                            if(bean.getStatus() == 3){

                                taskExamineRecord(bean.getId());
                                break;
                            }
                            if (bean.getExamineStatus() == -1){//如发现审核不通过，则弹出编辑任务页，编辑发布一个新任务

                                examineFailReason = bean.getFailDesc();
                                modifyTask(bean, true);
                                break;
                            }else  if (bean.getExamineStatus() == 0){//待审核时候

                                // Nothing is sent unless the user confirms; confirming sends code
                                // 9 for this row's id.
                                DialogUtils2.showFollowDialog(getContext(), "任务审核中，是否撤回任务？", new FollowDialog.FollowOnClick() {
                                    @Override
                                    public void onItemFollowSureOnClick() {

                                        if(mPresent != null){
                                            mPresent.operateTask(bean.getId(), 9);
                                        }
                                    }
                                });
                                break;
                            }else  if (bean.getExamineStatus() == 2){//发布任务按钮

                                // Confirming sends code 11 for this row's id.
                                DialogUtils2.showFollowDialog(getContext(), "是否发布任务？", new FollowDialog.FollowOnClick() {
                                    @Override
                                    public void onItemFollowSureOnClick() {
                                        if(mPresent != null){
                                            mPresent.operateTask(bean.getId(), 11);
                                        }
                                    }
                                });
                                break;
                            }

                            // Reached when examineStatus is none of -1, 0 or 2; the same id is
                            // passed under both RecID and TaskId.
                            Intent intent = new Intent(getActivity(), TaskExamineActivity.class);
                            intent.putExtra("RecID", bean.getId());
                            intent.putExtra("TaskId", bean.getId());
                            getContext().startActivity(intent);
                            break;
                        }

                        case R.id.llFinish: {//已完成

                            Intent intent = new Intent(getActivity(), ExamineRecordActivity.class);
                            intent.putExtra("TaskId", bean.getId());
                            intent.putExtra("isFinish", true);
                            getContext().startActivity(intent);
                            break;
                        }

                        case R.id.llLookTaskDetail: {//查看任务详情

                            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                            intent.putExtra("TaskId", bean.getId() + "");
                            startActivity(intent);
                            break;
                        }

                        case R.id.llMore: {//更多操作

                            // A task with examineStatus 2 skips the menu and goes straight to the
                            // add-reward flow.
                            if(bean.getExamineStatus() == 2){

                                addPriceOperation();
                                break;
                            }

                            // A tap on a task with status 5 does nothing.
                            if(bean.getStatus() == 5){

                                break;
                            }
                            // Whatever the user picks in the menu comes back to showMoreOperation
                            // together with this same bean.
                            showMorePop(view,bean);
                            break;
                        }

                        case R.id.llNeedExamineCount: {
                            //待审核

                            Intent intent = new Intent(getActivity(), TaskExamineActivity.class);
                            intent.putExtra("RecID", bean.getId());
                            intent.putExtra("TaskId", bean.getId());
                            getContext().startActivity(intent);
                            break;
                        }

                        case R.id.llPendingRelease: {//待提交

                            Intent intent = new Intent(getActivity(), PendingReleaseTaskActivity.class);
                            intent.putExtra("TaskID", bean.getId());
                            startActivity(intent);
                            break;
                        }

                        case R.id.llPlacement: {//删除任务

                            // Branches are tried in order: off-shelf first (delete, code 8), then
                            // examineStatus 2, then -1, then the approved off-shelf case, and
                            // finally topping for everything else.
                            if(bean.getStatus() == 3) {//已下架状态

                                DialogUtils2.showFollowDialog(getContext(), "是否删除该任务？", new FollowDialog.FollowOnClick() {
                                    @Override
                                    public void onItemFollowSureOnClick() {
                                        deleteTaskOp(bean);
                                    }
                                });
                                break;
                            }

                            // For examineStatus 2 the confirm dialog uses the shared off-shelf
                            // prompt and sends code 3 through pauseTaskAfterDelete.
                            if (bean.getExamineStatus() == 2) {

                                if(bean.getStatus() == 3){//已下架状态

                                    DialogUtils2.showFollowDialog(getContext(), "是否删除该任务？", new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                            deleteTaskAfterPause(bean);
                                        }
                                    });
                                    break;
                                }

                                DialogUtils2.showFollowDialog(getContext(), HtmlTextUtils.confirmOffShelfPrompt, new FollowDialog.FollowOnClick() {
                                    @Override
                                    public void onItemFollowSureOnClick() {
                                        pauseTaskAfterDelete(bean);
                                    }
                                });
                                break;
                            }
                            if (bean.getExamineStatus() == -1) {//审核不通过

                                // For a review-failed task the prompt appears only when at least
                                // one finish exists; with a finish count of 0 the tap does
                                // nothing.
                                if (bean.getFinishCount() > 0) {

                                    DialogUtils2.showFollowDialog(getContext(), HtmlTextUtils.confirmOffShelfPrompt, new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                            pauseUnfinishedTask(bean);
                                        }
                                    });
                                }
                                break;
                            }

                            // Reached for review results other than 2 and -1; a task that is not
                            // off-shelf goes to the top flow.
                            if(bean.getStatus() == 3){

                                if(bean.getExamineStatus() == 1){//审核通过

                                    DialogUtils2.showFollowDialog(getContext(), "是否删除该任务？", new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                            deleteReviewedTask(bean);
                                        }
                                    });
                                    break;
                                }
                                //查看审核记录
                                taskExamineRecord(bean.getId());
                                break;
                            }else{//置顶

                                // Sets recommendAndPlacement to 1, so the popup that opens later
                                // is priced with the top fee.
                                operationTaskTop();
                                break;
                            }

                        }

                        case R.id.llRecommend: {//修改任务详情

                            // An approved off-shelf task is republished as a copy through
                            // removeTaskOp; an off-shelf task with any other review result opens
                            // the editor as a re-publish, because isTaskModify is false.
                            if(bean.getStatus() == 3){//已下架状态

                                if(bean.getExamineStatus() == 1){//表示审核通过了

                                    DialogUtils2.showFollowDialog(getContext(), "是否发布任务？", new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                            removeTaskOp(bean);
                                        }
                                    });
                                } else {
                                    modifyTask(bean, false);
                                }
                                break;
                            }

                            if (bean.getExamineStatus() == -1){

                                // A failed review with finishes goes to add reward; with none,
                                // confirming sends code 3.
                                if (bean.getFinishCount() > 0){
                                    addPriceOperation();
                                } else {

                                    DialogUtils2.showFollowDialog(getContext(), HtmlTextUtils.confirmOffShelfPrompt, new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                           pauseTaskOp(bean);
                                        }
                                    });
                                }
                                break;

                            } else  if (bean.getExamineStatus() == 2){//发布任务按钮

                                modifyTask(bean, true);
                                break;
                            }else{
                                //推荐
                                isRefreshNum = false;
                                // Clearing both flags before the config request makes
                                // getDoTaskConfig request account info, and
                                // getUserSinglePriceInfoBeen then opens the recommend popup
                                // because recommendAndPlacement is 0.
                                isDosageOrMarkUp = false;
                                recommendAndPlacement = 0;
                                mPresent.requestDoTaskConfig(bean.getId());
                            }
                            break;
                        }

                        case R.id.llRefresh: {//刷新发布中的任务

                            // examineStatus 2 goes to add count; other tasks use the refresh-count
                            // flow, where isRefreshNum tells getDoTaskConfig to show the remaining
                            // count.
                            if(bean.getExamineStatus() == 2){//发布任务按钮

                                addCountOperation();
                                break;
                            }else{
                                isRefreshNum = true;
                                isDosageOrMarkUp = false;
                                mPresent.requestDoTaskConfig(bean.getId());
                            }
                            break;
                        }
                    }
                }
            }
        });

        // Taps outside the child views pick the detail screen from the item type assigned in
        // getPublishTaskList: ordinary rows pass the id under TaskId, job and brand rows under id.
        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View pView, int position) {
                Intent intent;

                TaskPublishListModel.DataBean.PageBean.ListBean bean = listRelease.get(position).getData();

                switch (listRelease.get(position).getItemType()) {
                    case 0: {//0=普通悬赏,1=全职兼职,2=品牌招商

                        intent = new Intent(getContext(), TaskDetailActivity.class);
                        intent.putExtra("TaskId", bean.getId() + "");
                        startActivity(intent);
                    }
                    break;
                    case 1: {//全职兼职

                        intent = new Intent(getContext(), AC_JobDetail.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                    }

                    case 2: {//品牌招商

                        intent = new Intent(getContext(), AC_JobDetailBrand.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Reads the list filter from the fragment arguments; without arguments or without the key,
     * status stays 1.
     */
    private void initBundleData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = new ViewClickListener(getActivity());
    }

    /**
     * Any TaskPublishManageBus event triggers a reload on the main thread, but only while this
     * fragment reports itself visible; hidden instances ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(TaskPublishManageBus taskPublishManageBus) {

        if (getUserVisibleHint()) {

            if (sflTaskManage != null) {
                sflTaskManage.autoRefresh();
            }
        }
    }

    @Override
    public void getTaskListError(int errorCode) {
    }

    @Override
    public void getPublishTaskList(List<TaskPublishListModel.DataBean.PageBean.ListBean> listBeen) {

        // A null or empty page shows the empty frame and returns before the page-1 clear, so rows
        // from earlier loads stay in listRelease.
        if (listBeen == null) {
            framLoadShowEmpty();
            return;
        }

        if (listBeen.size() <= 0) {
            framLoadShowEmpty();
            return;
        }

        if (pageNum == 1) {
            listRelease.clear();
        }
        if (adpater != null) {
            framLoadShowContent();
            for (TaskPublishListModel.DataBean.PageBean.ListBean listBean : listBeen) {
                // Maps employType to the adapter item type: 1 and 2 keep their value and anything
                // else becomes 0, the ordinary row that the child-click handler serves.
                int type = 0;
                switch (listBean.getEmployType()){
                    case 1:{
                        type = 1;
                        break;
                    }
                    case 2:{
                        type = 2;
                    }
                }
                listRelease.add(new TaskItem(type,listBean));
            }

            // The whole list is redrawn, not only the appended range.
            adpater.notifyDataSetChanged();
        }
    }

    @Override
    public void getPublishTaskListTotal(int total) {
        // Either total callback overwrites totalPage, and the last one to arrive sets the limit
        // that onLoadMore compares against.
        totalPage = total;
    }

    @Override
    public void getPublishTaskPageIndex(TaskPublishListModel.DataBean.PageBean pageBeen) {
        totalPage = pageBeen.getTotal();

        // A total of 0 or less shows the empty frame.
        if(totalPage <= 0){
            framLoadShowEmpty();
        }
    }


    /**
     * 加量，加酬，推荐置顶都会获取用户信息
     */
    @Override
    public void getUserSinglePriceInfoBeen(UserSingleAccountInfoBeen userInfoBeen) {
        // Second step of the count, reward, recommend and top flows: the account info is stored
        // and isDosageOrMarkUp picks the popup. Both popups use listBeanListData, so the row from
        // the latest child click is the one acted on.
        userSingleAccountInfoBeen = userInfoBeen;
        if (isDosageOrMarkUp) {
            //加量或是加酬
            if (dosageAndMarkUpType == 1) {//代表加量
                showDosageAndMarkUp(listBeanListData, true);
            } else {//代表加酬
                showDosageAndMarkUp(listBeanListData, false);
            }
        } else {
            if(mPresent != null){
                if(listBeanListData != null){
                    showRecommendPop(recommendAndPlacement, listBeanListData.getId());
                }
            }
        }
    }


    /**
     * 获取dotask配置信息
     */
    @Override
    public void getDoTaskConfig(DoTaskGetConfigHttpBeen doTaskGetConfigHttpBeen) {
        // First callback after requestDoTaskConfig; the config is cached for the popups and for
        // doTaskRefreshNum. With isRefreshNum set, a remaining count of 3 shows a confirm that
        // sends code 4 for listBeanListData, while 0 or less offers the refresh-package purchase
        // screen. Otherwise account info is requested and getUserSinglePriceInfoBeen continues the
        // flow.
        this.doTaskGetConfigHttpBeen = doTaskGetConfigHttpBeen;
        if (isRefreshNum) {
            // A missing config or missing data ends the refresh flow without any dialog.
            if(doTaskGetConfigHttpBeen == null || doTaskGetConfigHttpBeen.getData() == null)return;
            int refreshNum = doTaskGetConfigHttpBeen.getData().getRemainRefreshCount();
            if (doTaskGetConfigHttpBeen.getData() != null && refreshNum <= 0) {
                DialogUtils2.showFollowDialogWithButtons(getContext(), "当前无刷新次数", "去购买", "取消", new FollowDialog.FollowOnClick() {
                    @Override
                    public void onItemFollowSureOnClick() {
                        ActivityUtils.startActivity(BuyRefreshPackageActivity.class);
                    }
                });
                return;
            }
            DialogUtils2.showFollowDialog(getContext(), "当前剩余刷新次数：" + refreshNum + "，是否继续刷新？", new FollowDialog.FollowOnClick() {
                @Override
                public void onItemFollowSureOnClick() {
                    if(mPresent != null){
                        mPresent.operateTask(listBeanListData.getId(),4);
                    }
                }
            });
        } else {
            mPresent.loadUserSingleAccountInfo();
        }
    }

    @Override
    public void getIsNeedRecharge(boolean result) {
        // Only a true result shows the recharge prompt, and its action callback is empty.
        if (result) {
            DialogUtils2.showRechargeDialog(getContext(), "任务余额不足，请先充值", () -> {
            });
        }
    }

    /**
     * Carries out a choice from the more-operations popup. What an operation number does depends
     * on the task status, which showMorePop also passed to the popup. The local status hides the
     * list-filter field inside this method.
     */
    private void showMoreOperation(int operation,TaskPublishListModel.DataBean.PageBean.ListBean bean) {

        int status = bean.getStatus();

        switch (operation) {
            // Operation 0: status 2 confirms code 1, status 3 or 4 confirms code 2, status 6
            // confirms code 10, and any other status does nothing.
            case 0: {
                switch (status) {
                    case 2: {//上架中
                        DialogUtils2.showFollowDialog(getContext(), "是否暂停该任务？", new FollowDialog.FollowOnClick() {
                            @Override
                            public void onItemFollowSureOnClick() {
                                if(mPresent != null){
                                    mPresent.operateTask(bean.getId(), 1);
                                }
                            }
                        });
                        break;
                    }
                    case 3: case 4://上架
                    {
                        DialogUtils2.showFollowDialog(getContext(), "是否上架该任务？", new FollowDialog.FollowOnClick() {
                            @Override
                            public void onItemFollowSureOnClick() {
                                if(mPresent != null){
                                    mPresent.operateTask(bean.getId(), 2);
                                }
                            }
                        });
                        break;
                    }
                    case 6: {//暂停中，可操作上架
                        DialogUtils2.showFollowDialog(getContext(), "是否立即上架任务？", new FollowDialog.FollowOnClick() {
                            @Override
                            public void onItemFollowSureOnClick() {
                                if(mPresent != null){
                                    mPresent.operateTask(bean.getId(), 10);
                                }
                            }
                        });
                        break;
                    }
                }
                break;
            }
            // Operation 1: status 2 or 6 only shows a toast, 4 confirms code 3, 3 opens the
            // editor, and other statuses start add count.
            case 1: {
                switch (status) {

                    case 6: case 2: {
                        showToast("请先暂停任务！");
                        break;
                    }

                    case 4: {

                        DialogUtils2.showFollowDialog(getContext(), HtmlTextUtils.confirmOffShelfPrompt, new FollowDialog.FollowOnClick() {
                            @Override
                            public void onItemFollowSureOnClick() {
                                if(mPresent != null){
                                    mPresent.operateTask(bean.getId(), 3);
                                }
                            }
                        });
                        break;

                    }
                    case 3:{
                        modifyTask(bean, true);
                        break;
                    }

                    default:{
                        addCountOperation();
                        break;
                    }
                }
                break;
            }
            // Operation 2: status 2 or 6 only shows a toast, 4 opens the editor, 3 starts add
            // count, and other statuses start add reward.
            case 2: {

                switch (status) {
                    case 6:case 2://请先暂停任务
                    {
                        showToast("请先暂停任务！");

                        break;
                    }

                    case 4: {
                        modifyTask(bean, true);
                        break;
                    }
                    case 3:{
                        addCountOperation();
                        break;
                    }
                    default:{
                        addPriceOperation();
                        break;
                    }
                }
                break;
            }
            // Operation 3: status 2, 4 or 6 starts add count; any other status starts add reward.
            case 3: {
                switch (status) {

                    case 6:case 2:case 4:{
                        addCountOperation();
                        break;
                    }

                    default:{
                        addPriceOperation();
                        break;
                    }
                }
                break;
            }

            // Operation 4: an off-shelf task opens its review record; any other status starts add
            // reward.
            case 4: {
                if(status == 3){
                    //查看审核记录
                    taskExamineRecord(bean.getId());
                    break;
                }
                addPriceOperation();
                break;
            }
            // Operation 5: status 6 confirms code 1, status 3 opens the give-up reasons screen,
            // and other tasks switch the fast-review zone depending on getFastExamine.
            case 5: {
                if(status == 6) {

                    DialogUtils2.showFollowDialog(getContext(), "是否暂停该任务？", new FollowDialog.FollowOnClick() {
                        @Override
                        public void onItemFollowSureOnClick() {
                            if(mPresent != null){
                                mPresent.operateTask(bean.getId(), 1);
                            }
                        }
                    });
                    break;
                }

                if(status == 3){

                    giveUpReasonActivity(bean.getId());
                     break;
                }

                // With fast review off, the zone popup opens; with it on, confirming sends code 13
                // with an empty string and false.
                if(bean.getFastExamine() == 0){//1为秒审 0为非秒审
                    showSecondTrialZoneGround(bean.getId());
                }else {
                    DialogUtils2.showFollowDialog(getContext(), "是否下架秒审专区？", new FollowDialog.FollowOnClick() {
                        @Override
                        public void onItemFollowSureOnClick() {
                            mPresent.updateFastExamine(bean.getId(), 13,"", false);
                        }
                    });
                }
                break;
            }
            // Operation 6: an off-shelf task opens data export; other tasks open auto refresh with
            // the id and title.
            case 6: {
                if(status == 3){
                    //导出数据
                    Intent intent = new Intent(getContext(), ExportDataActivity.class);
                    intent.putExtra("TaskId",bean.getId());
                    startActivity(intent);
                    break;
                }
                //自动刷新
                intentAutoRefreshActivity(bean.getId(), bean.getTitle());
                break;
            }
            case 7:{
                //查看审核记录
                taskExamineRecord(bean.getId());
                break;
            }

            case 8:{

                giveUpReasonActivity(bean.getId());
                break;
            }

            case 9:{//导出数据
                Intent intent = new Intent(getContext(), ExportDataActivity.class);
                intent.putExtra("TaskId",bean.getId());
                startActivity(intent);
                break;
            }

            // Operations 10 and 11 open the same screen and differ only in
            // TimeTopAndRecommendationType, 1 for top and 2 for recommend.
            case 10:{//任务置顶
                Intent intent = new Intent(getContext(), TimeTopAndRecommendationActivity.class);
                intent.putExtra("TaskId",bean.getId());
                intent.putExtra("TimeTopAndRecommendationType",1);
                startActivity(intent);
                break;
            }

            case 11:{//任务推荐
                Intent intent = new Intent(getContext(), TimeTopAndRecommendationActivity.class);
                intent.putExtra("TaskId",bean.getId());
                intent.putExtra("TimeTopAndRecommendationType",2);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 发布者更多操作
     *
     * @param view    点击view
     */
    private void showMorePop(View view, TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        // The popup is shown first and then filled with the status, suggestion and view counts,
        // and the fast-review flag; its callback passes only the operation number on, and
        // moneyValue is not used.
        PublishTaskManageMorePopup morePopup = (PublishTaskManageMorePopup) new XPopup.Builder(getContext())
                .autoDismiss(true)
                .asCustom(new PublishTaskManageMorePopup(getContext()))
                .show();
        morePopup.setInitListData(bean.getStatus());
        morePopup.setSuggestionCount(bean.getSuggestionCount());
        morePopup.setViewCount(bean.getViewCount());
        morePopup.setFastExamine(bean.getFastExamine());
        morePopup.setMoreOperation(new PublishTaskManageMorePopup.TaskMoreOperation() {
            @Override
            public void onTaskMoreOperation(int operation, String moneyValue) {
                showMoreOperation(operation, bean);
            }

        });
    }

    /**
     * 显示推荐置顶
     */
    private void showRecommendPop(int type, String taskId) {

        // Without a cached config no popup opens. Type 0 shows the recommend fee and any other
        // value the top fee, and the balance appears once account info has arrived. Submitting
        // sends the entered hours with code 7 for recommend or 6 for top, and
        // recommendAndTopResult closes this popup.
        if(doTaskGetConfigHttpBeen == null)return;

        recommendPop = (PublishTManageRecommendPop) new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(new PublishTManageRecommendPop(getContext()))
                .show();
        if (doTaskGetConfigHttpBeen.getData() != null) {
            if(type == 0){
                recommendPop.setUnitPrice(doTaskGetConfigHttpBeen.getData().getRecommandTaskServiceFee());
            }else{
                recommendPop.setUnitPrice(doTaskGetConfigHttpBeen.getData().getTopTaskServiceFee());
            }
        }

        if (userSingleAccountInfoBeen != null && userSingleAccountInfoBeen.getData() != null) {
            recommendPop.setCurrentSurplus(userSingleAccountInfoBeen.getData().getAccount());
        }
        recommendPop.setSubmitRecommendTime(new PublishTManageRecommendPop.SubmitRecommendTime() {
            @Override
            public void onTopAndRecommendHour(String numHour) {
                if(type == 0){//推荐
                    if(mPresent != null){
                        mPresent.doTaskWithRecommandHour(taskId, 7, numHour);
                    }
                } else{//置顶
                    if(mPresent != null){
                        mPresent.doTaskWithTopHour(taskId, 6, numHour);
                    }
                }
            }
        });
        recommendPop.setTitle_Tip(type);
    }

    /**
     * 显示加量和加酬
     *
     * @param isDosage true为加量 false为加酬
     */
    private void showDosageAndMarkUp(TaskPublishListModel.DataBean.PageBean.ListBean bean, boolean isDosage) {

        // Opens the add-count or add-reward popup from the cached config and account. Add count
        // shows the row's single price; add reward shows the config count, the old price and the
        // remaining, pending-review and in-progress counts. Submitting sends code 5 with the
        // count, unit and money the popup returns.
        if(doTaskGetConfigHttpBeen == null) return;

        dosageAndMarkupPop = (PublishMDosageAndMarkupPop) new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(new PublishMDosageAndMarkupPop(getContext()))
                .show();
        dosageAndMarkupPop.setDosage(isDosage);
        if (isDosage) {
            dosageAndMarkupPop.setUnitPriceOrTaskNum(bean.getSinglePrice() + "");
        } else {
            if (doTaskGetConfigHttpBeen != null && doTaskGetConfigHttpBeen.getData() != null) {
                dosageAndMarkupPop.setUnitPriceOrTaskNum(doTaskGetConfigHttpBeen.getData().getCount() + "");
            }
            //添加旧的金额
            dosageAndMarkupPop.setOldPrice(bean.getSinglePrice());
            //显示任务数量
            dosageAndMarkupPop.setPriceNum(bean.getRemainCount(),bean.getNeedExamineCount(),bean.getDoingTaskCount());
        }

        if (userSingleAccountInfoBeen != null && userSingleAccountInfoBeen.getData() != null) {
            dosageAndMarkupPop.setCurrentMoney(userSingleAccountInfoBeen.getData().getAccount());
        }
        //设置任务服务费
        dosageAndMarkupPop.setTaskServiceFee(doTaskGetConfigHttpBeen.getData().getTaskServiceFee());

        dosageAndMarkupPop.setDosageAndMarkUpSubmit(new PublishMDosageAndMarkupPop.DosageAndMarkUpSubmit() {
            @Override
            public void onDosageAndMarkUp(int insertCount, String insertMoney, String unit) {
                if(mPresent != null){
                    mPresent.doTaskWithAddInfo(bean.getId(), 5,insertCount, unit, insertMoney);
                }
            }
        });
    }

    @Override
    public void recommendAndTopResult(boolean result) {

        // Only a success with the popup still held closes it, drops the reference and reloads;
        // unlike doTaskStopResult, no visibility check is made.
        if(result){
            if (recommendPop != null) {
                recommendPop.dismiss();
                recommendPop = null;
                if (sflTaskManage != null) {
                    sflTaskManage.autoRefresh();
                }
            }
        }
    }

    @Override
    public void doTaskRefreshNum(boolean result) {

        // Lowers the cached remaining refresh count by one, for example from 3 to 2, then reloads
        // the list through doTaskStopResult and shows a toast; it does this whatever result holds.
        if(doTaskGetConfigHttpBeen == null) return;
        int refreshNum = doTaskGetConfigHttpBeen.getData().getRemainRefreshCount() - 1;
        doTaskGetConfigHttpBeen.getData().setRemainRefreshCount(refreshNum);
        doTaskStopResult(true);
        showToast("刷新成功");
    }

    @Override
    public void doTaskStopResult(boolean result) {
        // Reloads only on success and only while the fragment reports itself visible;
        // doTaskRefreshNum and secondTrialZoneRefreshNum both call this with true.
        if(result){
            if(getUserVisibleHint()){
                if(sflTaskManage != null){
                    sflTaskManage.autoRefresh();
                }
            }
        }
    }

    /**
     * Confirming an option sends code 12 with the chosen index as a string and true, the
     * counterpart of the code 13 path in showMoreOperation.
     */
    private void showSecondTrialZoneGround(String taskId) {
        secondTrialZoneGroundPop = (SecondTrialZoneGroundPop) new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(new SecondTrialZoneGroundPop(getContext())).show();
        secondTrialZoneGroundPop.show();
        secondTrialZoneGroundPop.setOperationOnClick(new SecondTrialZoneGroundPop.OperationOnClick() {
            @Override
            public void onOperationOnClick(int index) {
                //修改组团秒审专区状态
                mPresent.updateFastExamine(taskId, 12,index + "", true);
            }
        });
    }

    @Override
    public void secondTrialZoneRefreshNum(boolean result) {
        doTaskStopResult(true);
    }

    /***删除任务*/
    private void deleteTaskOp(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        // deleteTaskOp, deleteReviewedTask and deleteTaskAfterPause each send code 8, and the
        // pause helpers send code 3; they differ only in which click branch calls them.
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 8);
        }
    }

    /***发布任务*/
    private void removeTaskOp(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            // This path publishes a copy: the detail is loaded, saved as a new task, then this one is deleted.
            publishCopyTaskId = bean.getId();
            mPresent.loadTaskDetail(bean.getId());
        }
    }

    /***删除任务*/
    private void deleteReviewedTask(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 8);
        }
    }

    private void pauseUnfinishedTask(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 3);
        }
    }

    private void pauseTaskAfterDelete(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 3);
        }
    }

    /***删除任务*/
    private void deleteTaskAfterPause(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 8);
        }
    }

    private void pauseTaskOp(TaskPublishListModel.DataBean.PageBean.ListBean bean) {
        if(mPresent != null){
            mPresent.operateTask(bean.getId(), 3);
        }
    }

    /***修改任务*/
    private void modifyTask(TaskPublishListModel.DataBean.PageBean.ListBean bean, boolean isTaskModify) {
        // Keeps the id and mode in fields because the server check answers later through
        // postCanUpdateTaskResult, and the editor opens only if that check returns true.
        if(mPresent != null){
            String taskId = bean.getId();
            modifyTaskID = taskId;
            this.isTaskModify = isTaskModify;
            if(mPresent != null){
                mPresent.checkCanUpdateTask(taskId);
            }

        }
    }

    /***加量*/
    private void addCountOperation() {
        // Flags are set before the config request, so getDoTaskConfig goes on to account info and
        // getUserSinglePriceInfoBeen opens the add-count popup; listBeanListData must already hold
        // a row from a child click.
        isDosageOrMarkUp = true;
        isRefreshNum = false;
        dosageAndMarkUpType = 1;
        mPresent.requestDoTaskConfig(listBeanListData.getId());
    }

    /***加酬*/
    private void addPriceOperation() {
        // The flags are set before the remaining-count check, so a task with 0 remaining shows the
        // toast and sends nothing but leaves isDosageOrMarkUp true; dosageAndMarkUpType then keeps
        // its earlier value.
        isDosageOrMarkUp = true;
        isRefreshNum = false;

        if(listBeanListData.getRemainCount() <= 0){//剩余人数大于0才可以操作加酬

            showToast("当前剩余数量为0，请先增加数量");
            return;
        }

        dosageAndMarkUpType = 2;//加酬类型
        mPresent.requestDoTaskConfig(listBeanListData.getId());
    }

    /**
     * Same path as the recommend fallback in llRecommend, but recommendAndPlacement 1 makes the
     * popup charge the top fee and submit code 6.
     */
    private void operationTaskTop() {
        isRefreshNum = false;
        isDosageOrMarkUp = false;
        recommendAndPlacement = 1;
        mPresent.requestDoTaskConfig(listBeanListData.getId());
    }

    /**
     * 查看审核记录
     */
    private void taskExamineRecord(String taskId) {
        // The review record, auto refresh and give-up reasons screens are all started through
        // getContext with the task id under TaskId.
        Intent intent = new Intent(getActivity(), ExamineRecordActivity.class);
        intent.putExtra("TaskId", taskId);
        getContext().startActivity(intent);
    }

    /***跳转自动刷新*/
    private void intentAutoRefreshActivity(String taskId, String taskTitle) {

        Intent intent = new Intent(getActivity(), AutoRefreshActivity.class);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("TaskTitle", taskTitle);
        getContext().startActivity(intent);
    }

    /***放弃任务原因*/
    private void giveUpReasonActivity(String taskId) {

        Intent intent = new Intent(getActivity(), GiveUpReasonActivity.class);
        intent.putExtra("TaskId", taskId);
        getContext().startActivity(intent);
    }

    @Override
    public void getSaveTaskSuccess(boolean data) {
        // Only a true result sends the delete; after a failed save the original task stays in
        // place.
        if(data){
            if(mPresent != null){
                // Runs only after a successful save, and uses the task whose copy was being
                // published.
                mPresent.operateTask(publishCopyTaskId, 8);
            }
        }
    }

    @Override
    public void postCanUpdateTaskResult(boolean data) {
        // On true, opens the editor for modifyTaskID with IsTaskModify always set to true, and
        // isTaskModify decides the remaining extras; on false, a toast says the task has work in
        // progress or awaiting review.
        if(data){
            if(mPresent != null){
                //跳转
                Intent intent = new Intent(getContext(), EditTaskActivity.class);
                intent.putExtra("TaskID", modifyTaskID);
                intent.putExtra("IsTaskModify", true);
                if (!isTaskModify) {
                    intent.putExtra("IsAgainPublish", true);
                }else{
                    intent.putExtra("ExamineFailReason", examineFailReason);
                    intent.putExtra("SinglePrice", singlePrice);
                    intent.putExtra("FinishCount", finishCount);
                }
                getActivity().startActivity(intent);
            }
        } else {
            showToast("该任务存在进行中或待审核数据");
        }
    }

    @Override
    public void getTaskDetailData(TaskDetailBeen taskDetailBeen) {
        // The detail is kept in taskDetailBeen, converted into a save request and saved with an
        // empty second argument.
        this.taskDetailBeen = taskDetailBeen;
        // Saving a task rebuilt from its detail leads to getSaveTaskSuccess. That callback then
        // sends code 8 for the task held in publishCopyTaskId.
        mPresent.saveTask(mPresent.convertTaskDetailToSaveTask(taskDetailBeen), "");
    }
}
