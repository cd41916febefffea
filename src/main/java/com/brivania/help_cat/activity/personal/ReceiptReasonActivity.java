/*
 * Shows one refused submission: its task title and status, the reviewer's opinions and the
 * worker's replies with their pictures, and the worker's other submissions to the same task. Two
 * presenters feed it: MessagePresenter owns the submission and its actions, and a separately
 * attached TaskRecPresenter loads the history; load() asks both, and pull-to-refresh calls it
 * again. Replying is a chain: verifyFile checks the submission is still refused, a reply popup
 * collects text and pictures (picked or shot through TakePhoto and uploaded one at a time), and
 * replyFailRec sends them. Giving up and replying both end in onFailRecHandled, told apart by
 * givingUp.
 */
package com.brivania.help_cat.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivania.help_cat.adpater.TaskReceiptUserAdapter;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.adpater.VerificationDiagramAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.bus.ReceiptListRefreshBus;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.json.TaskUserRecDataListBeen;
import com.brivania.help_cat.model.json.examine.NeedExamineFailHisBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesJsonBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen;
import com.brivania.help_cat.presenter.personal.MessagePresenter;
import com.brivania.help_cat.presenter.personal.TaskRecPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.brivania.help_cat.widget.pop.PicBottomTaskDetailPopup;
import com.brivania.help_cat.widget.pop.ReplyPhotoPop;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.evaluate.MessageView;
import app.evaluate.TaskRecView;

/**
 * 不合格原因：why a submission (extras RecId, TaskId) was refused, the replies so far and the
 * worker's earlier attempts at the task; the worker replies with text and up to three pictures,
 * gives the task up, or appeals (申诉) to customer service in a group chat.
 */
public class ReceiptReasonActivity extends ImMvpActivity<MessageView, MessagePresenter>
        implements MessageView, TaskRecView, TakePhoto.TakeResultListener, PicBottomTaskDetailPopup.PicChoiceClick {
    private String recId;
    private String taskId;
    private SmartRefreshLayout sfl;
    private TextView tvTaskTitle, tvRecStatus;
    private LinearLayout llReasons;
    private TaskReceiptUserAdapter hisAdapter;
    private TaskRecPresenter taskRecPresenter;
    private ReplyPhotoPop replyPhotoPop;
    private TakePhoto takePhoto;
    /**
     * True between the give-up confirmation and its answer; the reply path sets it false, so
     * onFailRecHandled shows the right toast and only a give-up closes the screen.
     */
    private boolean givingUp;
    /**
     * The submission shown; read later for the chat group's title and task owner, and null while
     * no detail has loaded.
     */
    private NeedExaminesJsonBeen rec;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        setStatusBarColor2(R.color.white);
        return R.layout.activity_receipt_reason;
    }

    @Override
    public void initViews() {
        recId = getIntent().getStringExtra("RecId");
        taskId = getIntent().getStringExtra("TaskId");
        ((TextView) findViewById(R.id.tv_title)).setText("不合格原因");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTaskTitle = findViewById(R.id.tvTaskTitle);
        tvRecStatus = findViewById(R.id.tvRecStatus);
        llReasons = findViewById(R.id.llReasons);
        sfl = findViewById(R.id.sfl);
        // Only refresh is used; all rows come in one load.
        sfl.setEnableLoadMore(false);
        sfl.setOnRefreshListener(refreshLayout -> load());
        RecyclerView rvRecHis = findViewById(R.id.rvRecHis);
        rvRecHis.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the history list does not scroll on its own inside the page.
        rvRecHis.setNestedScrollingEnabled(false);
        hisAdapter = new TaskReceiptUserAdapter();
        rvRecHis.setAdapter(hisAdapter);
        // The reply popup opens only after the server answers in onFileVerifyResult that the
        // submission is still refused.
        findViewById(R.id.tvReply).setOnClickListener(v -> presenter.verifyFile(this, recId));
        findViewById(R.id.tvGiveUp).setOnClickListener(v -> DialogUtils2.showFollowDialog(this, "确定放弃该任务吗？", new FollowDialog.FollowOnClick() {
            @Override
            public void onItemFollowSureOnClick() {
                givingUp = true;
                presenter.forgiveFailRec(recId);
            }
        }));
        // Starts the appeal; the chat opens in onGroupFound, either directly or after
        // onChatMissing has the group created.
        findViewById(R.id.tvAppeal).setOnClickListener(v -> presenter.fetchCustomerId(recId));
        taskRecPresenter = new TaskRecPresenter();
        // This presenter is attached here and detached in onDestroy.
        taskRecPresenter.attachView(this);
    }

    @Override
    public void initData() {
        load();
    }

    private void load() {
        presenter.loadFailRecDetail(recId);
        // History is looked up by task id and the logged-in user's id from the "newxzk"
        // preferences.
        taskRecPresenter.loadTaskRecHis(this, taskId, SPUtils.getInstance("newxzk").getString("UserID"));
    }

    @Override
    public void onFailRecDetail(NeedExaminesDataBeen data) {
        // Finished first so the spinner stops even when no record came back.
        sfl.finishRefresh();
        // Prefers the detail object and falls back to rec; with no data nothing is redrawn.
        rec = data == null ? null : data.getDetail() != null ? data.getDetail() : data.getRec();
        if (rec == null) return;
        tvTaskTitle.setText(rec.getTaskTitle());
        // Example: status 3 reads 审核未通过, 2 reads 审核中, 6 reads 已完成, and any other value reads 已结束.
        tvRecStatus.setText(rec.getStatus() == 3 ? "审核未通过" : rec.getStatus() == 2 ? "审核中" : rec.getStatus() == 6 ? "已完成" : "已结束");
        // Reply, give up and appeal are offered only while the submission is refused (status 3).
        findViewById(R.id.llOperation).setVisibility(rec.getStatus() == 3 ? View.VISIBLE : View.GONE);
        // Rows are rebuilt on every load so a refresh does not duplicate them.
        llReasons.removeAllViews();
        if (rec.getFailHis() == null) return;
        for (NeedExamineFailHisBeen his : rec.getFailHis()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_receipt_reason, llReasons, false);
            // An entry handled by the submitter is the worker's own reply; any other handler is
            // shown as the reviewer.
            boolean mine = TextUtils.equals(his.getDealUserId(), rec.getRecUserId());
            ((TextView) row.findViewById(R.id.tvReasonWho)).setText(mine ? "我的回复" : "审核意见");
            ((TextView) row.findViewById(R.id.tvReasonTime)).setText(DateUtil.formatDateTimeMinutes(his.getCreateDate()));
            ((TextView) row.findViewById(R.id.tvReasonMsg)).setText(his.getMsg());
            RecyclerView rvPic = row.findViewById(R.id.rvReasonPic);
            rvPic.setLayoutManager(new GridLayoutManager(this, 3));
            // Own replies use picture mode 2 and reviewer entries mode 0, three pictures per row.
            VerificationDiagramAdapter picAdapter = new VerificationDiagramAdapter(this, mine ? 2 : 0);
            rvPic.setAdapter(picAdapter);
            if (his.getImgUrls() != null) picAdapter.setNewData(his.getImgUrls());
            llReasons.addView(row);
        }
    }

    @Override
    public void showFailRecDetail(NeedExaminesDataBeen data) {
        onFailRecDetail(data);
    }

    @Override
    public void showTaskRecHis(List<? extends TaskUserRecDataListBeen> list) {
        // Copied into a new list so the wildcard-typed list can be handed to the adapter.
        hisAdapter.setNewData(new ArrayList<>(list));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only the end of loading needs handling; the refresh layout shows the start itself.
        if (!refreshing) sfl.finishRefresh();
    }

    @Override
    public void onFileVerifyResult(int notPass) {
        // Any value but 1 means the submission has left the refused state, so the screen reloads
        // instead of offering a reply.
        if (notPass != 1) {
            showToast("该任务已不是不合格状态");
            load();
            return;
        }
        // autoDismiss(false) keeps the popup open while pictures are picked and uploaded.
        replyPhotoPop = (ReplyPhotoPop) new XPopup.Builder(this).autoDismiss(false).asCustom(new ReplyPhotoPop(this));
        replyPhotoPop.setReplyType(1);
        replyPhotoPop.setReplyChoicePhoto(new ReplyPhotoPop.ReplyChoicePhoto() {
            @Override
            public void onSureReply(List<String> imgKeyList, String replyContent) {
                givingUp = false;
                // Reset so the answer is treated as a reply even after an earlier give-up attempt.
                presenter.replyFailRec(recId, replyContent, imgKeyList);
            }

            @Override
            public void onReplyChoicePhoto() {
                // The picture menu appears only once permission is granted, in
                // onPermissionGranted.
                presenter.requestPermission();
            }
        });
        replyPhotoPop.show();
    }

    @Override
    public void onPermissionGranted() {
        PicBottomTaskDetailPopup pop = (PicBottomTaskDetailPopup) new XPopup.Builder(this).asCustom(new PicBottomTaskDetailPopup(this));
        pop.setOnPicChoiceClick(this);
        pop.show();
    }

    @Override
    public void onImageUploaded(String url, String key) {
        // The key goes into the reply popup, which sends it with the reply; with no popup the
        // upload is not used.
        if (replyPhotoPop != null) replyPhotoPop.setReplyPhotoPop(url, key);
    }

    @Override
    public void onFailRecHandled(String type, boolean isOk) {
        // Posted on every handled answer, before the outcome is shown.
        EventBus.getDefault().post(new ReceiptListRefreshBus());
        if (givingUp) {
            showToast("已放弃该任务");
            finish();
        } else {
            showToast("回复成功");
            // After a reply the screen stays and reloads to show the new entry.
            load();
        }
    }

    @Override
    public void showToastView(String msg) {
        showToast(msg);
    }

    @Override
    public void onShieldChecked(boolean passed) {
    }

    @Override
    public void onCreateImMsgResult(boolean isOk, ImMsgDataBeen data) {
        // Opens the freshly created group; a failed or empty answer does nothing.
        if (isOk && data != null) onGroupFound(data.getImGroupId());
    }

    @Override
    public void onChatMissing() {
        // Without the loaded record there is no title or task owner to create the group with.
        if (rec == null) return;
        CreateImMsgHttpBeen been = new CreateImMsgHttpBeen();
        been.setChatType(1);
        been.setType(2);
        been.setUserId(SPUtils.getInstance("newxzk").getString("UserID"));
        been.setRecId(recId);
        been.setTaskId(taskId);
        been.setTaskUserId(rec.getTaskUserId());
        been.setTaskTitle(rec.getTaskTitle());
        // The group is named after the task.
        been.setGroupName(rec.getTaskTitle());
        presenter.createImMsg(been);
    }

    @Override
    public void onGroupFound(String groupId) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("isSingle", false);
        intent.putExtra("GroupId", groupId);
        // Example: a task titled "发传单" gives the chat title "发传单【申诉】"; without a record it is only
        // "【申诉】".
        intent.putExtra("GroupTitle", (rec == null ? "" : rec.getTaskTitle()) + "【申诉】");
        startActivity(intent);
    }

    @Override
    public void onCustomerFound(String customerId) {
        // The customer service is a member of the appeal's group, which onGroupFound has opened.
    }

    // ---------------------------------------------------------------- reply pictures

    private TakePhoto getTakePhoto() {
        // Created on first use because onCreate needs it before initViews runs.
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    public void onItemTakePhotoAndCamera(int type) {
        // Type 1 picks from the gallery; any other value shoots a new photo.
        if (type == 1) {
            getTakePhoto().onPickFromGallery();
        } else {
            // A timestamped name gives each shot its own file in the cache directory.
            File file = new File(getCacheDir(), "reply_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the cache directory, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, "com.brivania.help_cat.task_provider.fileProvide", file);
            getTakePhoto().onPickFromCapture(uri);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed file when TakePhoto produced one, else the original.
        String path = TextUtils.isEmpty(result.getImage().getCompressPath()) ? result.getImage().getOriginalPath() : result.getImage().getCompressPath();
        presenter.compressAndUpload(this, path, this);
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
        // TakePhoto restores its saved state before the activity's own restore, so a pick or
        // capture in progress survives recreation.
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
        // Forwarded so TakePhoto can deliver takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the separately attached presenter.
        taskRecPresenter.detachView();
        super.onDestroy();
    }
}
