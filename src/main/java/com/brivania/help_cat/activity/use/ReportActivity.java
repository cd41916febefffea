/*
 * Lets a user file a complaint about a received task: they choose a reason type, write a reason,
 * attach up to MAX_PICS pictures, and send it all through SuggestionPresenter. The picture grid
 * holds the uploaded pictures in order, followed by one empty "add" slot while there is room.
 * picKeys holds the upload keys in the same order as those picture rows. Pictures come from
 * TakePhoto, are handed to the presenter for compressing and uploading, and come back through
 * onImageUploaded. A successful submit posts AutoGiveUpTaskBus only when a RecId was given.
 */
package com.brivania.help_cat.activity.use;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.adpater.FeedBackImgAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.been.FeedBackImgBeen;
import com.brivania.help_cat.model.bus.AutoGiveUpTaskBus;
import com.brivania.help_cat.presenter.SuggestionPresenter;
import com.brivania.help_cat.view.SuggestionView;
import com.brivania.help_cat.widget.pop.PicBottomTaskDetailPopup;
import com.brivania.help_cat.widget.pop.SeePicDialog;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我有意见：a report on a received task (extras TaskId, RecId, IsReceiptPage) with a reason type,
 * a reason and up to three pictures; filed from the give-up dialog, it gives the task up
 * (AutoGiveUpTaskBus).
 */
public class ReportActivity extends ImMvpActivity<SuggestionView, SuggestionPresenter>
        implements SuggestionView, TakePhoto.TakeResultListener, PicBottomTaskDetailPopup.PicChoiceClick {
    private static final int MAX_PICS = 3;
    /**
     * Each reason's index plus one becomes its radio button id, and that id is the type sent on
     * submit, so "其它" at the end is type 7.
     */
    private static final String[] REASONS = {"任务不合理、无法达到要求", "任务描述与实际操作过程不符，导致消耗太多时间", "任务分类不正确或有其它违规行为",
            "联系任务主没有任何回应", "任务要求私下交易", "任务关键词与实际不符", "其它"};
    private String taskId;
    private String recId;
    private RadioGroup rgReason;
    private EditText edReason;
    private FeedBackImgAdapter picAdapter;
    private final List<String> picKeys = new ArrayList<>();
    private TakePhoto takePhoto;

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar color as a side effect of supplying the layout.
        setStatusBarColor2(R.color.white);
        return R.layout.activity_report;
    }

    @Override
    public void initViews() {
        taskId = getIntent().getStringExtra("TaskId");
        recId = getIntent().getStringExtra("RecId");
        ((TextView) findViewById(R.id.tv_title)).setText("我有意见");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rgReason = findViewById(R.id.rgReason);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that no button gets id -1, which RadioGroup reports when nothing
            // is checked.
            button.setId(i + 1);
            button.setText(REASONS[i]);
            rgReason.addView(button);
        }
        edReason = findViewById(R.id.edReason);
        RecyclerView rvPic = findViewById(R.id.rvPic);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new FeedBackImgAdapter();
        rvPic.setAdapter(picAdapter);
        // The grid starts empty except for one add slot, which is a FeedBackImgBeen with no URL.
        picAdapter.setNewData(new ArrayList<>());
        picAdapter.addData(new FeedBackImgBeen());
        // Child views decide the action: the add slot opens the gallery/camera popup, whose choice
        // returns through onItemTakePhotoAndCamera; the delete icon removes a picture; the picture
        // itself opens a preview.
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.llChoiceIcon) {
                PicBottomTaskDetailPopup pop = (PicBottomTaskDetailPopup) new XPopup.Builder(this).asCustom(new PicBottomTaskDetailPopup(this));
                pop.setOnPicChoiceClick(this);
                pop.show();
            } else if (view.getId() == R.id.ivDeleteChoicePic) {
                // The same position is removed from picKeys and from the adapter, which works
                // because picture rows come before the add slot and picKeys mirrors them one to
                // one.
                picKeys.remove(position);
                picAdapter.remove(position);
                // After a deletion at the limit, no slot is left. For example, three pictures
                // become two, the last row still has a URL, and a new add slot is appended.
                if (hasNoAddSlot()) picAdapter.addData(new FeedBackImgBeen());
            } else if (view.getId() == R.id.ivChoicePic) {
                new XPopup.Builder(this).asCustom(new SeePicDialog(this, picAdapter.getData().get(position).getImgUrl())).show();
            }
        });
        findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            // With no reason chosen, getCheckedRadioButtonId gives -1, so the type falls back to
            // REASONS.length (7, "其它"). Picture keys are sent joined by commas, for example
            // "k1,k2".
            int type = rgReason.getCheckedRadioButtonId();
            presenter.submitSuggestion(taskId, recId == null ? "" : recId, edReason.getText().toString().trim(),
                    String.valueOf(type > 0 ? type : REASONS.length), TextUtils.join(",", picKeys));
        });
    }

    /**
     * True when the list is empty or its last row carries a URL, meaning no add slot is present.
     */
    private boolean hasNoAddSlot() {
        List<FeedBackImgBeen> data = picAdapter.getData();
        return data.isEmpty() || !TextUtils.isEmpty(data.get(data.size() - 1).getImgUrl());
    }

    @Override
    public void showToastView(String msg) {
        showToast(msg);
    }

    @Override
    public void onImageUploaded(String url, String key) {
        FeedBackImgBeen been = new FeedBackImgBeen();
        been.setImgUrl(url);
        picKeys.add(key);
        // The picture goes in just before the add slot. For example, with one picture and the slot
        // at index 1, the new key makes picKeys size 2, the picture is inserted at 1, and the slot
        // moves to 2.
        picAdapter.addData(picKeys.size() - 1, been);
        // On reaching MAX_PICS the last row, which is the add slot, is removed so that no more
        // pictures can be added.
        if (picKeys.size() >= MAX_PICS) picAdapter.remove(picAdapter.getData().size() - 1);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("提交成功");
        // Only a report that carries a RecId also triggers giving up the task.
        if (!TextUtils.isEmpty(recId)) EventBus.getDefault().post(new AutoGiveUpTaskBus());
        finish();
    }

    // ---------------------------------------------------------------- pictures

    private TakePhoto getTakePhoto() {
        // Created lazily because onCreate, onSaveInstanceState and onActivityResult all reach it,
        // possibly before initViews.
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    public void onItemTakePhotoAndCamera(int type) {
        // Type 1 picks from the gallery; any other value captures a new photo.
        if (type == 1) {
            getTakePhoto().onPickFromGallery();
        } else {
            // A new file in the cache dir with a timestamp name for each capture, served through a
            // FileProvider whose authority must match one declared in the manifest, or
            // getUriForFile throws.
            File file = new File(getCacheDir(), "report_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, "com.brivania.help_cat.task_provider.fileProvide", file);
            getTakePhoto().onPickFromCapture(uri);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is preferred; if TakePhoto gives none, the original file is used.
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
        // TakePhoto restores its saved state before super.onCreate runs the base setup.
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
        // Forwarding the result lets TakePhoto finish a gallery pick or capture and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
