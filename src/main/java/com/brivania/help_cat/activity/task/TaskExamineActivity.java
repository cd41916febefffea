/*
 * Reviews the pending submissions of one task, showing one at a time. loadExamineTasks returns the
 * pending record ids, and showRec asks for one submission's detail. onTaskDetailResult then fills
 * the answer and picture lists and loads the worker's history through a second presenter. Pass and
 * reject both go through submitExamine. Its result reloads the id list, so the screen restarts at
 * the first pending submission. Contacting the worker goes through a presenter chain:
 * onNoChatFound creates a complaint group, and onCreateImMsgResult opens it. Reject pictures come
 * from TakePhoto, are uploaded, and are added to the reject popup.
 */
package com.brivania.help_cat.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.adpater.TaskReceiptUserAdapter;
import com.brivania.help_cat.adpater.VerificationContentAdapter;
import com.brivania.help_cat.adpater.VerificationDiagramAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.bus.TaskPublishManageBus;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.json.TaskUserRecData;
import com.brivania.help_cat.model.json.TaskUserRecDataListBeen;
import com.brivania.help_cat.model.json.examine.NeedExamineUserDoingBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesJsonBeen;
import com.brivania.help_cat.model.json.examine.VerificationContentBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen;
import com.brivania.help_cat.presenter.TaskExaminePresenter;
import com.brivania.help_cat.presenter.TaskRecordPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.view.TaskExamineView;
import com.brivania.help_cat.view.TaskUserRecView;
import com.brivania.help_cat.widget.pop.PicBottomTaskDetailPopup;
import com.brivania.help_cat.widget.pop.ReplyPhotoPop;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核: the submissions of one of my tasks (extra TaskId; FG_MyRelease also puts it as RecID)
 * waiting for review, one at a time: the worker, the values and pictures handed in, the worker's
 * history on this task; pass pays the worker, reject needs a reason and may carry pictures.
 */
public class TaskExamineActivity extends BaseBackActivity<TaskExamineView, TaskExaminePresenter>
        implements TaskExamineView, TaskUserRecView, TakePhoto.TakeResultListener, PicBottomTaskDetailPopup.PicChoiceClick {
    /**
     * Holds the text answers of the shown submission; picture steps go to picAdapter instead.
     */
    private final VerificationContentAdapter contentAdapter = new VerificationContentAdapter();
    /**
     * Built in initViews, not at field setup, because it takes the activity as a constructor
     * argument.
     */
    private VerificationDiagramAdapter picAdapter;
    private final TaskReceiptUserAdapter recordAdapter = new TaskReceiptUserAdapter();
    /**
     * A second presenter, separate from the one made by createPresenter, so this class attaches it
     * in initViews and detaches it in onDestroy.
     */
    private final TaskRecordPresenter recordPresenter = new TaskRecordPresenter();
    private TextView tvExamineCount, tvNickName, tvSubDate, tvEmpty;
    private ImageView ivHeader;
    private View llExamine;
    private ReplyPhotoPop replyPhotoPop;
    private TakePhoto takePhoto;
    /**
     * recId and recUserId come from the last loaded detail; recId is cleared when nothing is
     * pending.
     */
    private String taskId, recId, recUserId;
    /**
     * The last loaded detail, used to fill the complaint group request and its title.
     */
    private NeedExaminesJsonBeen rec;
    /**
     * Pending record ids in server order; index points at the one on screen.
     */
    private final List<String> recIds = new ArrayList<>();
    private int index;

    @Override
    protected TaskExaminePresenter createPresenter() {
        return new TaskExaminePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_examine;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("审核");
        taskId = getIntent().getStringExtra("TaskId");
        // Must be attached before the first loadTaskRecord so its callbacks reach
        // showTaskUserRecord.
        recordPresenter.attachView(this);
        tvExamineCount = findViewById(R.id.tvExamineCount);
        tvNickName = findViewById(R.id.tvNickName);
        tvSubDate = findViewById(R.id.tvSubDate);
        tvEmpty = findViewById(R.id.tvEmpty);
        ivHeader = findViewById(R.id.ivHeader);
        llExamine = findViewById(R.id.llExamine);
        picAdapter = new VerificationDiagramAdapter(this, 1);
        bindList(R.id.rvContent, contentAdapter, new LinearLayoutManager(this));
        bindList(R.id.rvPic, picAdapter, new GridLayoutManager(this, 3));
        bindList(R.id.rvRecord, recordAdapter, new LinearLayoutManager(this));
        // Pass needs a confirm dialog and sends status "-1" with no reason and no pictures.
        findViewById(R.id.btnPass).setOnClickListener(v -> DialogUtils2.showFollowDialog(this, "确认审核通过？将向接单人发放佣金",
                () -> presenter.submitExamine(recId, "-1", "", null)));
        findViewById(R.id.btnReject).setOnClickListener(v -> showReject());
        findViewById(R.id.tvNext).setOnClickListener(v -> {
            // Next wraps around: with 3 ids and index 2, (2 + 1) % 3 = 0 shows the first again;
            // with one id it does nothing.
            if (recIds.size() > 1) showRec((index + 1) % recIds.size());
        });
        findViewById(R.id.tvContact).setOnClickListener(v -> presenter.openImChat(recId));
    }

    private void bindList(int id, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadExamineTasks(taskId);
    }

    private void showRec(int i) {
        index = i;
        // index is set before the request, and the detail is drawn later in onTaskDetailResult.
        presenter.loadTaskDetail(recIds.get(i));
    }

    private void showReject() {
        // A new popup is built on each reject; the field keeps it so onImageUploaded can add
        // pictures to it.
        replyPhotoPop = (ReplyPhotoPop) new XPopup.Builder(this).autoDismiss(false).asCustom(new ReplyPhotoPop(this));
        replyPhotoPop.setReplyChoicePhoto(new ReplyPhotoPop.ReplyChoicePhoto() {
            @Override
            public void onSureReply(List<String> imgKeyList, String replyContent) {
                // Reject sends status "3" with the typed reason and the keys of the pictures
                // uploaded so far.
                presenter.submitExamine(recId, "3", replyContent, imgKeyList);
            }

            @Override
            public void onReplyChoicePhoto() {
                PicBottomTaskDetailPopup pop = (PicBottomTaskDetailPopup) new XPopup.Builder(TaskExamineActivity.this)
                        .asCustom(new PicBottomTaskDetailPopup(TaskExamineActivity.this));
                // The picker popup calls back onItemTakePhotoAndCamera on this activity.
                pop.setOnPicChoiceClick(TaskExamineActivity.this);
                pop.show();
            }
        });
        replyPhotoPop.show();
    }

    @Override
    public void onExamineTasksResult(NeedExaminesDataBeen data) {
        NeedExaminesJsonBeen need = data.getNeedExamines();
        recIds.clear();
        // Both a missing wrapper and a missing id list count as nothing pending.
        if (need != null && need.getRecIds() != null) recIds.addAll(need.getRecIds());
        setExamineCount(recIds.size());
        // With no ids the panel is hidden and the empty text shown; otherwise the first submission
        // is loaded.
        if (recIds.isEmpty()) {
            clearExamines();
        } else {
            showRec(0);
        }
    }

    @Override
    public void onTaskDetailResult(NeedExaminesDataBeen data) {
        NeedExaminesJsonBeen d = data.getDetail();
        // A missing detail leaves the previous submission on screen.
        if (d == null) return;
        rec = d;
        recId = d.getRecId();
        recUserId = d.getRecUserId();
        showExamineInfo(d.getRecUserHeadImg(), d.getNickName());
        tvSubDate.setText("提交时间：" + DateUtil.formatDateTimeSeconds(d.getSubDate()));
        List<VerificationContentBeen> texts = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        if (d.getUserDoings() != null) {
            for (NeedExamineUserDoingBeen doing : d.getUserDoings()) {
                // Step type 6 values go to the picture grid; every other step becomes a text row.
                if (doing.getStepType() == 6) {
                    pics.add(doing.getVal());
                } else {
                    VerificationContentBeen text = new VerificationContentBeen();
                    // The row label falls back to the step's explanation when no collect info is
                    // set.
                    text.setCollectInfo(TextUtils.isEmpty(doing.getCollectInfo()) ? doing.getExplain() : doing.getCollectInfo());
                    text.setVal(doing.getVal());
                    texts.add(text);
                }
            }
        }
        contentAdapter.setNewData(texts);
        picAdapter.setNewData(pics);
        // Pass and reject are enabled only for status 2, but the panel is shown for any loaded
        // detail.
        setExamineEnabled(d.getStatus() == 2);
        // Loads this worker's history on this task; it arrives in showTaskUserRecord.
        recordPresenter.loadTaskRecord(this, taskId, recUserId);
    }

    @Override
    public void showExamineInfo(String imgUrl, String username) {
        tvNickName.setText(username);
        // Without a head image url, the default head drawable is shown.
        if (!TextUtils.isEmpty(imgUrl)) GlideUtils.loadImageWithFallback(this, imgUrl, ivHeader);
        else ivHeader.setImageResource(R.drawable.icon_default_head);
    }

    @Override
    public void setExamineCount(int count) {
        tvExamineCount.setText("待审核：" + count);
    }

    @Override
    public void clearExamines() {
        // Clearing recId means pass, reject and contact act on no id once the last submission is
        // gone.
        recId = null;
        llExamine.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExamineEnabled(boolean clickable) {
        llExamine.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        findViewById(R.id.btnPass).setEnabled(clickable);
        findViewById(R.id.btnReject).setEnabled(clickable);
    }

    @Override
    public void onExamineResult(String tip, boolean success) {
        // A tip of "-1" matches the pass status, so any other tip shows the reject text.
        showToast("-1".equals(tip) ? "审核通过" : "已驳回");
        // Other screens listening for TaskPublishManageBus are told of the change before the
        // pending list is reloaded.
        EventBus.getDefault().post(new TaskPublishManageBus());
        presenter.loadExamineTasks(taskId);
    }

    @Override
    public void showTaskUserRecord(TaskUserRecData dataHttp) {
        // Only the history part of the record data is shown.
        showTaskHistory(dataHttp.getRecsListHis());
    }

    @Override
    public void showTaskHistory(List<TaskUserRecDataListBeen> data) {
        recordAdapter.setNewData(data);
    }

    @Override
    public void showTaskError(String msg) {
        showToast(msg);
    }

    @Override
    public void onTaskHistoryResult(boolean success) {
    }

    @Override
    public void hideExamineLoading() {
    }

    @Override
    public void showExamineError(String tip) {
        showToast(tip);
    }

    @Override
    public void showToastView(String msg) {
        showToast(msg);
    }

    @Override
    public void showExamineTip(String tip) {
        showTip(tip);
    }

    @Override
    public void setRefreshType(int type) {
    }

    @Override
    public void onBridgeResult() {
    }

    @Override
    public void onImageUploaded(String imgUrl, String imgKey) {
        // Does nothing when no reject popup has been opened yet.
        if (replyPhotoPop != null) replyPhotoPop.setReplyPhotoPop(imgUrl, imgKey);
    }

    // ---------------------------------------------------------------- complaint against the worker

    @Override
    public void onNoChatFound() {
        // Returns until a submission detail has been loaded, since the request is filled from it.
        if (rec == null) return;
        CreateImMsgHttpBeen been = new CreateImMsgHttpBeen();
        been.setChatType(1);
        been.setType(3);
        been.setUserId(rec.getRecUserId());
        been.setRecId(rec.getRecId());
        been.setTaskId(taskId);
        been.setTaskUserId(rec.getTaskUserId());
        been.setTaskTitle(rec.getTaskTitle());
        // The group is named after the task title, like the chat title in openGroupChat.
        been.setGroupName(rec.getTaskTitle());
        presenter.sendImMsg(been);
    }

    @Override
    public void openGroupChat(String imGroupId) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("isSingle", false);
        intent.putExtra("GroupId", imGroupId);
        // The title falls back to an empty task title before the 【投诉】 mark.
        intent.putExtra("GroupTitle", (rec == null ? "" : rec.getTaskTitle()) + "【投诉】");
        startActivity(intent);
    }

    @Override
    public void openCustomerChat(String customerId) {
        // The customer service is a member of the complaint's group, which openGroupChat has opened.
    }

    @Override
    public void onCreateImMsgResult(boolean success, ImMsgDataBeen imMsgDataBeen) {
        // A failed or empty result leaves the screen as it is, with no chat opened.
        if (!success || imMsgDataBeen == null) return;
        EventBus.getDefault().post(new TaskPublishManageBus());
        openGroupChat(imMsgDataBeen.getImGroupId());
    }

    // ---------------------------------------------------------------- reject pictures

    private TakePhoto getTakePhoto() {
        // Created lazily so onCreate and every later call share one TakePhoto.
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    public void onItemTakePhotoAndCamera(int type) {
        // Type 1 picks from the gallery; any other type takes a photo with the camera.
        if (type == 1) {
            getTakePhoto().onPickFromGallery();
        } else {
            // A timestamped name in the app cache gives each capture its own file.
            File file = new File(getCacheDir(), "examine_" + System.currentTimeMillis() + ".jpg");
            // getUriForFile throws unless this authority matches a FileProvider that covers the
            // cache directory.
            Uri uri = FileProvider.getUriForFile(this, "com.brivania.help_cat.task_provider.fileProvide", file);
            getTakePhoto().onPickFromCapture(uri);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed path when TakePhoto made one, otherwise the original file.
        String path = TextUtils.isEmpty(result.getImage().getCompressPath()) ? result.getImage().getOriginalPath() : result.getImage().getCompressPath();
        // The upload result arrives in onImageUploaded.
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
        // TakePhoto restores its pending pick state from the saved bundle, so a result after
        // recreation is still handled.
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
        // Forwards gallery and camera results so they reach takeSuccess or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the second presenter, which the base class was never given.
        recordPresenter.detachView();
        super.onDestroy();
    }
}
