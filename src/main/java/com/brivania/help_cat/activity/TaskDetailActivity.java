/*
 * Drives one task screen through TaskPresenter: initViews reads the extras and wires the controls,
 * initData picks a live task, handed-over publish data or the stored draft, and getTaskDetailData
 * rebuilds the screen from each detail response. The detail's recStatus sets the mode: "1" means
 * the task is being done (countdown, give-up, editable answers, submit), "2" and "6" leave the
 * main button inert, "3" opens the rejection reason, and any other value takes the task. Taking,
 * giving up and submitting each post ReceiptListRefreshBus and re-fetch the detail, so the new
 * status comes from the server. Proof pictures arrive through TakePhoto and are stored against the
 * step in uploadStep.
 */
package com.brivania.help_cat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.personal.ReceiptReasonActivity;
import com.brivania.help_cat.activity.task.PlayDoTaskVideoActivity;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.activity.use.ReportActivity;
import com.brivania.help_cat.adpater.TaskDetailEvaluateAdapter;
import com.brivania.help_cat.adpater.TaskStepMultiAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskDetailDataBeen;
import com.brivania.help_cat.model.TaskDetailStepBeen;
import com.brivania.help_cat.model.TaskEditStepModel;
import com.brivania.help_cat.model.been.SaveTaskHttpBeen;
import com.brivania.help_cat.model.bus.AutoGiveUpTaskBus;
import com.brivania.help_cat.model.bus.CollectionListRefreshBus;
import com.brivania.help_cat.model.bus.ReceiptListRefreshBus;
import com.brivania.help_cat.model.bus.TaskPublishResultBus;
import com.brivania.help_cat.model.http.ReceiptHttpBeen;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;
import com.brivania.help_cat.model.json.ShareConfigDataBeen;
import com.brivania.help_cat.model.json.task_detail_ev.TaskDetailEvPageBeen;
import com.brivania.help_cat.presenter.TaskPresenter;
import com.brivania.help_cat.utils.AppDownloader;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.ValueLabelUtils;
import com.brivania.help_cat.view.TaskView;
import com.brivania.help_cat.widget.pop.FollowCancelDialog;
import com.brivania.help_cat.widget.pop.PicBottomTaskDetailPopup;
import com.brivania.help_cat.widget.pop.SeePicDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.wxshare.WxShareApi;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 任务详情：a task from the extra TaskId (or the task being published, isPreview with
 * PreviewTaskData), its publisher, steps and evaluations; taking the task, doing its steps with
 * uploaded pictures and typed answers, submitting the proof, giving it up, the next random task,
 * collecting, sharing and chatting. Views are bound by TaskDetailActivity_ViewBinding.
 */
public class TaskDetailActivity extends ImMvpActivity<TaskView, TaskPresenter>
        implements TaskView, AppDownloader, WxShareApi, TakePhoto.TakeResultListener, PicBottomTaskDetailPopup.PicChoiceClick {
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivNext;
    ImageView iv_next_two;
    TextView mTvTitle;
    TextView tvTaskTitle;
    TextView tvOsType;
    TextView tvPrice;
    TextView tvTaskNum;
    TextView tvSxNum;
    TextView tvFinishNum;
    TextView tvZdTime;
    TextView tvShTime;
    CircleImageView ivHeader;
    TextView tvAuthorName;
    TextView tvGoodEvPercen;
    TextView tvFB;
    TextView tvFsNUm;
    TextView tvRemark;
    RecyclerView rvStep;
    TextView tvFansFollow;
    TextView tvNextTask;
    TextView tvApplyTask;
    LinearLayout llTaskPublishPersonal;
    LinearLayout llPublishOperation;
    NestedScrollView nestSvDetail;
    TextView tvMessage;
    TextView tvTaskTimeLimit;
    TextView surplusTime;
    TextView tvGiveUpTask;
    RecyclerView rvEvPage;
    LinearLayout ll_EvPage;
    SmartRefreshLayout sfl;
    ClassicsFooter footer;
    ImageView ivVipMark;
    TextView tvMessageBut;
    LinearLayout llDoTaskVideo;
    TextView tvRecNum;
    TextView tvExamineAverageTime;

    private String taskId = "";
    /**
     * highType and types go unchanged to getRandomTask for the next-task button; "-1" and "" are
     * sent when the extras are absent.
     */
    private String highType = "-1";
    private String types = "";
    private boolean isPreview;
    private boolean isReceipt;
    private boolean hasPreviewData;
    /**
     * The last detail received; null until the first response, and the handlers that need it
     * return early while it is null.
     */
    private TaskDetailDataBeen detail;
    /**
     * Built in lockstep with the adapter's rows, so index i here is row i in stepAdapter;
     * submitTask and onFileUploaded rely on that to match keys and answer boxes to steps.
     */
    private final List<TaskDetailStepBeen> steps = new ArrayList<>();
    private TaskStepMultiAdapter stepAdapter;
    private TaskDetailEvaluateAdapter evaluateAdapter;
    /**
     * The evaluation page last requested; reset to 1 with each detail response, and
     * showTaskEvaluations replaces the list on page 1 and appends otherwise.
     */
    private int evPage = 1;
    /**
     * Row the next uploaded picture belongs to; -1 until a verification picture is tapped while
     * the task is being done.
     */
    private int uploadStep = -1;
    private TakePhoto takePhoto;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog mSaveDialog;
    private Boolean isStartDown;
    private IWXAPI wxApi;
    private String shareTitle, shareContent, linkUrl;

    /**
     * Ticks once a second while the task is being done, showing the time left until recExpireDate,
     * epoch milliseconds as System.currentTimeMillis reads them; e.g. 3,725,000 ms left gives s =
     * 3725 and 剩余 01:02:05. At or past expiry it stops rescheduling and re-fetches the detail so
     * the server's status takes over.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (detail == null || surplusTime == null) return;
            long left = detail.getRecExpireDate() - System.currentTimeMillis();
            if (left <= 0) {
                surplusTime.setText("已超时");
                presenter.getTaskDetail(taskId);
                return;
            }
            long s = left / 1000;
            surplusTime.setText(String.format("剩余 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        setStatusBarColor2(R.color.white);
        return R.layout.activity_task_detail;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The extra is read as an Object and turned into text, so a TaskId put as a number or as a
        // string both work; a missing one leaves taskId empty.
        Object id = intent.getExtras() == null ? null : intent.getExtras().get("TaskId");
        taskId = id == null ? "" : String.valueOf(id);
        if (intent.getStringExtra("highType") != null) highType = intent.getStringExtra("highType");
        if (intent.getStringExtra("types") != null) types = intent.getStringExtra("types");
        isPreview = intent.getBooleanExtra("isPreview", false);
        isReceipt = intent.getBooleanExtra("IsReceipt", false);
        // Only the extra's presence is recorded here; the data itself is read in initData.
        hasPreviewData = intent.hasExtra("PreviewTaskData");
        register(this);

        tvTitle.setText(isPreview ? "任务预览" : "任务详情");
        ivNext.setOnClickListener(v -> {
            if (detail == null) return;
            if (detail.isHasCollect()) presenter.cancelCollectTask(taskId);
            else presenter.collectTask(taskId);
        });
        iv_next_two.setOnClickListener(v -> presenter.getShareConfig(taskId));
        tvFansFollow.setOnClickListener(v -> {
            if (detail == null) return;
            // The code is "2" when the publisher is already followed and "1" otherwise;
            // showFansCount updates the flag so the next tap sends the opposite.
            presenter.followUser(this, detail.isHasFollowHim() ? "2" : "1", detail.getUserId());
        });
        tvGiveUpTask.setOnClickListener(v -> giveUpTask());
        llDoTaskVideo.setOnClickListener(v -> startActivity(new Intent(this, PlayDoTaskVideoActivity.class)));

        stepAdapter = new TaskStepMultiAdapter(new ArrayList<>());
        rvStep.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside the NestedScrollView, so they scroll with the page instead of on
        // their own.
        rvStep.setNestedScrollingEnabled(false);
        rvStep.setAdapter(stepAdapter);
        // the rows are the publisher's step editor's: its edit controls are hidden here, and the
        // answer box of a collecting step takes input only while the task is being done
        rvStep.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Dressing each row as it attaches makes new and rebound rows match the current
                // mode.
                dressStepRow(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        stepAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskEditStepModel model = stepAdapter.getData().get(position);
            if (view.getId() == R.id.tv_open_link) {
                if (!isPreview && !TextUtils.isEmpty(model.getUrl())) presenter.downloadApp(this, model.getUrl());
            } else if (view.getId() == R.id.iv_step) {
                // A verification-picture step opens the gallery-or-camera picker only while the
                // task is being done, remembering its row for onFileUploaded; otherwise a tap
                // shows the uploaded picture if there is one, else the step's own picture, and
                // nothing when both are empty.
                if (model.getType() == TaskEditStepModel.TYPE_VERIFI_PIC && isDoing()) {
                    uploadStep = position;
                    PicBottomTaskDetailPopup pop = (PicBottomTaskDetailPopup) new XPopup.Builder(this).asCustom(new PicBottomTaskDetailPopup(this));
                    pop.setOnPicChoiceClick(this);
                    pop.show();
                } else {
                    String url = TextUtils.isEmpty(model.getPicFileUrl()) ? model.getPicUrl() : model.getPicFileUrl();
                    if (!TextUtils.isEmpty(url)) new XPopup.Builder(this).asCustom(new SeePicDialog(this, url)).show();
                }
            }
        });

        evaluateAdapter = new TaskDetailEvaluateAdapter();
        rvEvPage.setLayoutManager(new LinearLayoutManager(this));
        rvEvPage.setNestedScrollingEnabled(false);
        rvEvPage.setAdapter(evaluateAdapter);
        // A preview's data does not come from getTaskDetail, so there is nothing to refresh or
        // page.
        sfl.setEnableRefresh(!isPreview);
        sfl.setEnableLoadMore(!isPreview);
        sfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getTaskDetail(taskId);
                sfl.finishRefresh(200);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // evPage is advanced before the request, so showTaskEvaluations sees the new page
                // number and appends.
                presenter.getTaskEvaluations(taskId, ++evPage);
                sfl.finishLoadMore(200);
            }
        });

        if (isPreview) {
            for (View v : new View[]{ivNext, iv_next_two, tvNextTask, tvMessage, tvMessageBut, tvGiveUpTask, tvFansFollow}) {
                v.setVisibility(View.GONE);
            }
            // With handed-over publish data the button goes back to editing; without it, applyTask
            // publishes the stored draft.
            tvApplyTask.setText(hasPreviewData ? "返回修改" : "立即发布");
        } else if (isReceipt) {
            tvNextTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        if (!isPreview) {
            presenter.getTaskDetail(taskId);
        } else if (hasPreviewData) {
            presenter.showSavedTaskDetail((SaveTaskHttpBeen) getIntent().getSerializableExtra("PreviewTaskData"));
        } else {
            presenter.loadDraftTask();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivHeader:
                // No profile opens for a preview or before a detail with a user id has arrived.
                if (detail == null || isPreview || TextUtils.isEmpty(detail.getUserId())) return;
                Intent intent = new Intent(this, PersonalPageActivity.class);
                intent.putExtra("UserID", detail.getUserId());
                intent.putExtra("isPersonal", false);
                startActivity(intent);
                break;
            case R.id.tvNextTask:
                presenter.getRandomTask(this, highType, types);
                break;
            case R.id.tvApplyTask:
                applyTask();
                break;
            case R.id.tvMessage:
                presenter.checkConsultAvailability();
                break;
            case R.id.tvMessageBut:
                presenter.fetchCustomerUserId();
                break;
        }
    }

    /**
     * Any of these views may be missing from a row, hence the null checks; the answer box is
     * hidden in preview and editable only while the task is being done, and rows take a new status
     * only when dressed again.
     */
    private void dressStepRow(View row) {
        for (int editId : new int[]{R.id.ll_del, R.id.ll_up, R.id.ll_down, R.id.ll_edit}) {
            View v = row.findViewById(editId);
            if (v != null) v.setVisibility(View.GONE);
        }
        View answer = row.findViewById(R.id.ed_collection_info);
        if (answer != null) {
            answer.setVisibility(isPreview ? View.GONE : View.VISIBLE);
            answer.setEnabled(isDoing());
        }
    }

    private boolean isDoing() {
        // recStatus "1" is the only state in which proof can be edited or submitted.
        return !isPreview && detail != null && "1".equals(detail.getRecStatus());
    }

    private void applyTask() {
        if (isPreview) {
            if (hasPreviewData) finish();
            else presenter.saveTask();
            return;
        }
        if (detail == null) return;
        // A missing status counts as empty and falls to the default case, which takes the task.
        String status = detail.getRecStatus() == null ? "" : detail.getRecStatus();
        switch (status) {
            case "1":
                submitTask();
                break;
            case "3":
                Intent intent = new Intent(this, ReceiptReasonActivity.class);
                intent.putExtra("RecId", detail.getRecId());
                intent.putExtra("TaskId", taskId);
                startActivity(intent);
                break;
            case "2":
            case "6":
                break;
            default:
                presenter.applyForTask(this, taskId);
        }
    }

    /**
     * The proof: the picture key of every verification step and the text of every collecting step;
     * a missing one stops the submission with a tip.
     */
    private void submitTask() {
        List<ReceiptHttpBeen> list = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            TaskDetailStepBeen step = steps.get(i);
            String val;
            // Type "6" steps are satisfied by the upload key onFileUploaded stored, type "7" by
            // the text in their row's answer box; other types add nothing to the proof.
            if ("6".equals(step.getType())) {
                val = step.getUpLoadKey();
                if (TextUtils.isEmpty(val)) {
                    showToast("请上传第" + (i + 1) + "步的验证图");
                    return;
                }
            } else if ("7".equals(step.getType())) {
                // findViewByPosition returns null for a row without a view, and such a step then
                // counts as unanswered.
                View row = rvStep.getLayoutManager().findViewByPosition(i);
                EditText answer = row == null ? null : row.findViewById(R.id.ed_collection_info);
                val = answer == null ? "" : answer.getText().toString().trim();
                if (TextUtils.isEmpty(val)) {
                    // The tip names the step's collectInfo when it has one; a third step without
                    // it gives 请填写第3步的信息.
                    showToast("请填写" + (TextUtils.isEmpty(step.getCollectInfo()) ? "第" + (i + 1) + "步的信息" : step.getCollectInfo()));
                    return;
                }
            } else {
                continue;
            }
            ReceiptHttpBeen been = new ReceiptHttpBeen();
            been.setRecId(detail.getRecId());
            been.setTaskId(taskId);
            been.setStepId(step.getId());
            // An empty sort falls back to the 1-based position, so the third step without one
            // sends 3.
            been.setSort(TextUtils.isEmpty(step.getSort()) ? i + 1 : Integer.parseInt(step.getSort()));
            been.setType(step.getType());
            been.setVal(val);
            list.add(been);
        }
        // A task whose steps are all of other types gets this tip instead of an empty submission.
        if (list.isEmpty()) {
            showToast("请完成任务步骤后提交");
            return;
        }
        presenter.postReceipt(this, list);
    }

    private void giveUpTask() {
        if (detail == null || TextUtils.isEmpty(detail.getRecId())) return;
        // recId is copied before the dialog opens, so both buttons act on the record shown now
        // even if detail is replaced meanwhile.
        String recId = detail.getRecId();
        DialogUtils2.showFollowCancelDialog(this, "是否放弃该任务？", "直接放弃", "我有意见", new FollowCancelDialog.FollowSureAndCancelOnClick() {
            @Override
            public void onItemFollowSureOnClick() {
                presenter.giveUpTask(recId);
            }

            @Override
            public void onItemFollowCancelOnClick() {
                Intent intent = new Intent(TaskDetailActivity.this, ReportActivity.class);
                intent.putExtra("TaskId", taskId);
                intent.putExtra("RecId", recId);
                intent.putExtra("IsReceiptPage", false);
                startActivity(intent);
            }
        });
    }

    /** A report filed from the give-up dialog gives the task up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(AutoGiveUpTaskBus bus) {
        // isDoing also guarantees detail is non-null before its recId is read.
        if (isDoing()) presenter.giveUpTaskSilently(detail.getRecId());
    }

    @Override
    public void getTaskDetailData(TaskDetailBeen taskDetailBeen) {
        TaskDetailDataBeen data = taskDetailBeen.getData();
        if (data == null) return;
        detail = data;
        // A response may name its task by taskId or by id; one different from the task shown
        // resets the evaluations and the answer boxes.
        String id = !TextUtils.isEmpty(data.getTaskId()) ? data.getTaskId() : data.getId();
        if (!TextUtils.isEmpty(id) && !id.equals(taskId)) {
            taskId = id;
            evaluateAdapter.setNewData(new ArrayList<>());
            // the step rows are reused: the next task's answers start empty
            for (int i = 0; i < rvStep.getChildCount(); i++) {
                EditText answer = rvStep.getChildAt(i).findViewById(R.id.ed_collection_info);
                if (answer != null) answer.setText("");
            }
        }
        tvTaskTitle.setText(TextUtils.isEmpty(data.getTaskTitle()) ? data.getTitle() : data.getTaskTitle());
        mTvTitle.setText(data.getProjectName());
        tvOsType.setText(ValueLabelUtils.getPlatformLabel(data.getOsType()));
        tvPrice.setText("+" + data.getSinglePrice() + "元");
        tvTaskNum.setText("编号：" + (data.getTaskNum() == null ? "--" : data.getTaskNum()));
        // Without a total count the remaining count stands in for it.
        tvFinishNum.setText("共" + (data.getTotalCount() == null ? data.getRemainCount() : data.getTotalCount()) + "单");
        tvSxNum.setText("剩余" + data.getRemainCount());
        tvRecNum.setText(data.getRecCount() + "人已参与");
        tvZdTime.setText(label(data.getTaskingTime(), ValueLabelUtils.getIntervalLabel(data.getTaskingTime())));
        tvShTime.setText(label(data.getExamineTime(), ValueLabelUtils.getPeriodLabel(data.getExamineTime())));
        tvExamineAverageTime.setText("平均审核：" + (TextUtils.isEmpty(data.getTaskExamineAverageTime()) ? "--" : data.getTaskExamineAverageTime()));
        tvRemark.setText(data.getRemarks());
        tvAuthorName.setText(data.getNickName());
        String head = TextUtils.isEmpty(data.getHeadImgUrl()) ? data.getHeadImg() : data.getHeadImgUrl();
        if (!TextUtils.isEmpty(head)) GlideUtils.loadImageWithFallback(this, head, ivHeader);
        // Roles 2 and 3 show the mark, role 3 with its own icon.
        ivVipMark.setVisibility(data.getRole() == 2 || data.getRole() == 3 ? View.VISIBLE : View.GONE);
        ivVipMark.setImageResource(data.getRole() == 3 ? R.drawable.icon_vip_mark_years : R.drawable.icon_vip_mark);
        tvGoodEvPercen.setText("好评率 " + data.getGoodEvPercen());
        tvFB.setText("发布 " + data.getPublishCount());
        showFans(data.isHasFollowHim(), data.getFansCount());
        ivNext.setImageResource(data.isHasCollect() ? R.drawable.icon_collect_select : R.drawable.icon_collect);

        steps.clear();
        List<TaskEditStepModel> models = new ArrayList<>();
        if (data.getSteps() != null) {
            for (TaskDetailStepBeen s : data.getSteps()) {
                TaskEditStepModel m = new TaskEditStepModel();
                // A step with an empty type becomes type 0.
                m.setType(TextUtils.isEmpty(s.getType()) ? 0 : Integer.parseInt(s.getType()));
                m.setDes(s.getExplain());
                m.setCollectInfo(s.getCollectInfo());
                m.setUrl(s.getUrl());
                m.setVal(s.getVal());
                m.setImgKey(s.getImgUrlKey());
                m.setPicUrl(TextUtils.isEmpty(s.getImgUrlFinal()) ? s.getImgUrl() : s.getImgUrlFinal());
                steps.add(s);
                models.add(m);
            }
        }
        stepAdapter.setNewData(models);
        // Posting waits until the new rows are laid out, then re-dresses every attached row, since
        // a row already attached gets no new attach callback.
        rvStep.post(() -> {
            for (int i = 0; i < rvStep.getChildCount(); i++) dressStepRow(rvStep.getChildAt(i));
        });

        // Each response removes the pending tick before possibly posting a new one, so two
        // countdowns never run at once.
        handler.removeCallbacks(countDown);
        // The viewer's own task hides the publisher operations; the viewer is the user id saved
        // under UserID in the newxzk preferences.
        boolean mine = !isPreview && data.getUserId() != null && data.getUserId().equals(myUserId());
        llPublishOperation.setVisibility(mine ? View.GONE : View.VISIBLE);
        // In preview the status is forced empty, so no give-up, countdown or status label applies.
        String status = isPreview || data.getRecStatus() == null ? "" : data.getRecStatus();
        tvGiveUpTask.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        surplusTime.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        // The limit reuses tvZdTime's text just set, so both show the same label.
        tvTaskTimeLimit.setText("1".equals(status) ? "请在" + tvZdTime.getText() + "内提交" : "做单时限" + tvZdTime.getText());
        if (!isPreview) {
            switch (status) {
                case "1":
                    tvApplyTask.setText("提交任务");
                    handler.post(countDown);
                    presenter.checkTaskRecStatus(data.getRecId(), taskId, status);
                    break;
                case "2":
                    tvApplyTask.setText("审核中");
                    break;
                case "6":
                    tvApplyTask.setText("已完成");
                    break;
                case "3":
                    tvApplyTask.setText("审核未通过，查看原因");
                    break;
                default:
                    tvApplyTask.setText("立即领取");
            }
            // Evaluations restart from page 1 with each live detail response.
            evPage = 1;
            presenter.getTaskEvaluations(taskId, evPage);
        }
    }

    private static String myUserId() {
        return com.blankj.utilcode.util.SPUtils.getInstance("newxzk").getString("UserID");
    }

    /** A time code of the wizard's pickers as its label; a preview hands over the label itself. */
    private static String label(String value, String codeLabel) {
        // Empty gives "--"; a digit-only value such as "2" shows the label the code table gave,
        // and any other text is shown as it is.
        if (TextUtils.isEmpty(value)) return "--";
        return TextUtils.isDigitsOnly(value) ? codeLabel : value;
    }

    private void showFans(boolean isFollow, String fansCount) {
        tvFansFollow.setText(isFollow ? "已关注" : "+关注");
        // A missing fan count shows as 0.
        tvFsNUm.setText("粉丝 " + (fansCount == null ? "0" : fansCount));
    }

    @Override
    public void showToastView(String msg) {
        showToast(msg);
    }

    @Override
    public void showApplyResult(boolean isOk, String recId, long recExpireDate) {
        // A failed take changes nothing here; on success the received list refreshes and the
        // re-fetched detail sets the button and countdown.
        if (!isOk) return;
        showToast("领取成功");
        EventBus.getDefault().post(new ReceiptListRefreshBus());
        presenter.getTaskDetail(taskId);
    }

    @Override
    public void showFansCount(boolean isFollow, String fansCount) {
        // Keeps detail in step with the server, so the next follow tap sends the right code.
        if (detail != null) {
            detail.setHasFollowHim(isFollow);
            detail.setFansCount(fansCount);
        }
        showFans(isFollow, fansCount);
    }

    @Override
    public void postGiveUpResult(boolean isOk) {
        showToast("已放弃该任务");
        EventBus.getDefault().post(new ReceiptListRefreshBus());
        presenter.getTaskDetail(taskId);
    }

    @Override
    public void postReceiptResult(boolean isOk) {
        showToast("提交成功，请等待审核");
        EventBus.getDefault().post(new ReceiptListRefreshBus());
        presenter.getTaskDetail(taskId);
    }

    @Override
    public void getSaveTaskSuccess(boolean isOk) {
        showToast("发布成功，请等待审核");
        EventBus.getDefault().post(new TaskPublishResultBus());
        finish();
    }

    @Override
    public void onFileUploaded(String fileUrl, String fileKey) {
        // An index outside the step list, never set or left from a longer list, drops the upload.
        if (uploadStep < 0 || uploadStep >= steps.size()) return;
        steps.get(uploadStep).setUpLoadKey(fileKey);
        steps.get(uploadStep).setUpLoadFileUrl(fileUrl);
        // The key goes to steps for submitTask; the URL goes to the row model so the row shows the
        // new picture.
        stepAdapter.getData().get(uploadStep).setPicFileUrl(fileUrl);
        stepAdapter.notifyItemChanged(uploadStep);
    }

    @Override
    public void collectResult(boolean isOk) {
        setCollected(true);
        showToast("收藏成功");
    }

    @Override
    public void cancelCollectResult(boolean isOk) {
        setCollected(false);
        showToast("已取消收藏");
    }

    /**
     * Keeps detail's flag in step with the icon so the next tap calls the opposite action, and
     * tells the collection list to refresh.
     */
    private void setCollected(boolean collected) {
        if (detail != null) detail.setHasCollect(collected);
        ivNext.setImageResource(collected ? R.drawable.icon_collect_select : R.drawable.icon_collect);
        EventBus.getDefault().post(new CollectionListRefreshBus());
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the end of loading matters here: it closes the refresh spinner.
        if (!loading) sfl.finishRefresh();
    }

    @Override
    public void getCustomerUserIdData(CustomerUserIdDataBeen data) {
        // A missing answer passes an empty id on to startCustomerChat.
        presenter.startCustomerChat(data == null ? "" : data.getCustomerUserId(), "客服");
    }

    @Override
    public void showTaskEvaluations(TaskDetailEvPageBeen page) {
        // A page without a list is ignored, leaving the section's visibility and the footer as
        // they were.
        if (page.getList() == null) return;
        if (evPage == 1) evaluateAdapter.setNewData(page.getList());
        else evaluateAdapter.addData(page.getList());
        int total = page.getTotal() == null ? 0 : page.getTotal();
        ll_EvPage.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        // With a total of 12, no-more-data is set once 12 rows are shown; a total of 0 hides the
        // whole section.
        footer.setNoMoreData(evaluateAdapter.getData().size() >= total);
    }

    @Override
    public void showShareConfig(ShareConfigDataBeen config) {
        shareTitle = config.getTitle();
        shareContent = config.getContent();
        linkUrl = config.getUrl();
        // The share texts are stored first because the WxShareApi getters below hand out exactly
        // these fields.
        shareToSession(this);
    }

    @Override
    public void showExplainDialog() {
        presenter.showExplainPop();
    }

    @Override
    public void onConnectStatus(int status) {
        // Only status 1 with a loaded detail opens the chat with the publisher.
        if (status != 1 || detail == null) return;
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("TargetId", detail.getUserId());
        intent.putExtra("NickName", detail.getNickName());
        intent.putExtra("CustomerService", false);
        intent.putExtra("isSingle", true);
        // the chat offers this task as a card to send (ChatActivity.showTaskCard)
        intent.putExtra("TaskId", taskId).putExtra("TaskName", detail.getProjectName()).putExtra("TaskPrice", detail.getSinglePrice() + "元")
                .putExtra("TaskTitle", TextUtils.isEmpty(detail.getTaskTitle()) ? detail.getTitle() : detail.getTaskTitle());
        startActivity(intent);
    }

    @Override
    public void onConsultAvailable() {
        // Availability leads on to verifyUser for the publisher; nothing happens before a detail
        // has loaded.
        if (detail != null) presenter.verifyUser(this, detail.getUserId());
    }

    @Override
    public void downloadResult(String apkPath) {
        installApk(this, apkPath);
    }

    // ---------------------------------------------------------------- pictures of the proof

    private TakePhoto getTakePhoto() {
        // Created lazily on first use, which is onCreate, so it exists before any saved state or
        // result is forwarded to it.
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    public void onItemTakePhotoAndCamera(int type) {
        // Type 1 picks from the gallery; any other type captures with the camera.
        if (type == 1) {
            getTakePhoto().onPickFromGallery();
        } else {
            // Each capture gets a fresh file in the cache directory, shared through a content Uri;
            // getUriForFile throws unless a FileProvider with this authority is declared for the
            // app.
            File file = new File(getCacheDir(), "proof_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, "com.brivania.help_cat.task_provider.fileProvide", file);
            getTakePhoto().onPickFromCapture(uri);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is preferred; without one the original file is uploaded.
        String path = TextUtils.isEmpty(result.getImage().getCompressPath()) ? result.getImage().getOriginalPath() : result.getImage().getCompressPath();
        presenter.compressAndUpload(this, new File(path), this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forwarding the bundle here and in onSaveInstanceState lets TakePhoto keep a pending pick
        // or capture across recreation, and onActivityResult must reach it too, or results never
        // come back.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the countdown and anything else posted, so no tick runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---------------------------------------------------------------- AppDownloader, WxShareApi state

    @Override
    public ProgressDialog getMSaveDialog() {
        // Plain storage the AppDownloader and WxShareApi interfaces ask for; in this class only
        // showShareConfig writes the share texts, and the other fields change only through these
        // setters.
        return mSaveDialog;
    }

    @Override
    public void setMSaveDialog(ProgressDialog dialog) {
        mSaveDialog = dialog;
    }

    @Override
    public Boolean isStartDown() {
        // A boxed Boolean, so it is null until something sets it.
        return isStartDown;
    }

    @Override
    public void setStartDown(Boolean startDown) {
        isStartDown = startDown;
    }

    @Override
    public IWXAPI getWxApi() {
        return wxApi;
    }

    @Override
    public void setWxApi(IWXAPI api) {
        wxApi = api;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public void setShareTitle(String title) {
        shareTitle = title;
    }

    @Override
    public String getShareContent() {
        return shareContent;
    }

    @Override
    public void setShareContent(String content) {
        shareContent = content;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public void setLinkUrl(String url) {
        linkUrl = url;
    }
}
