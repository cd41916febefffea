/*
 * Collects feedback text, a WeChat and a QQ contact and up to MAX_IMAGES photos, then hands them
 * to FeedbackPresenter. A photo is picked from the gallery through TakePhoto, compressed and
 * uploaded by the presenter, and only the returned key is kept. The keys list and the adapter rows
 * stay index-aligned, with an empty add cell after the photos while there is room. Deleting also
 * goes through the presenter, and the row is removed only when onFileDeleted reports the key.
 */
package com.brivania.help_cat.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.FeedBackImgAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.been.FeedBackImgBeen;
import com.brivania.help_cat.presenter.personal.FeedbackPresenter;
import com.brivania.help_cat.view.FeedbackView2;
import com.hzbangbang.hzb.R;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: text, contact numbers and up to three photos; each photo is uploaded as soon as it is
 * picked, and its file key goes with the feedback.
 */
public class FeedbackActivity extends BaseBackActivity<FeedbackView2, FeedbackPresenter> implements FeedbackView2, TakePhoto.TakeResultListener {
    private static final int MAX_IMAGES = 3;
    private final FeedBackImgAdapter adapter = new FeedBackImgAdapter(R.layout.item_feed_back_img);
    /**
     * Upload keys in display order; index i is adapter row i, which is why the delete click can
     * use the adapter position directly.
     */
    private final List<String> keys = new ArrayList<>();
    private TakePhoto takePhoto;
    private EditText etContent, etWechat, etQq;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("意见反馈");
        takePhoto = new TakePhotoImpl(this, this);
        etContent = findViewById(R.id.etContent);
        etWechat = findViewById(R.id.etWechat);
        etQq = findViewById(R.id.etQq);
        RecyclerView rv = findViewById(R.id.rvImg);
        rv.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        rv.setAdapter(adapter);
        // The empty item is the add cell; it starts alone in the grid.
        adapter.addData(new FeedBackImgBeen());
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.llChoiceIcon) {
                takePhoto.onPickFromGallery();
            } else if (v.getId() == R.id.ivDeleteChoicePic) {
                presenter.deleteFile(keys.get(position));
            }
        });
        // Keys are sent as one comma-joined string, e.g. "k1,k2"; with no photos the string is
        // empty.
        findViewById(R.id.butSubmit).setOnClickListener(v -> presenter.submitFeedback(etContent.getText().toString().trim(),
                TextUtils.join(",", keys), etWechat.getText().toString().trim(), etQq.getText().toString().trim()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the result to call takeSuccess, takeFail or takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        presenter.compressAndUpload(this, result.getImage().getOriginalPath(), this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Photos stand before the add cell, which goes once three are chosen.
     */
    @Override
    public void onImageUploaded(String url, String key) {
        FeedBackImgBeen been = new FeedBackImgBeen();
        been.setImgUrl(url);
        keys.add(key);
        // Inserting at keys.size()-1 puts the new photo just before the add cell: with two photos
        // the third goes to row 2 and the add cell moves to row 3.
        adapter.addData(keys.size() - 1, been);
        // At three keys the add cell sits at row 3 and is removed, leaving exactly three photo
        // rows.
        if (keys.size() == MAX_IMAGES) adapter.remove(MAX_IMAGES);
    }

    @Override
    public void onFileDeleted(String key) {
        int position = keys.indexOf(key);
        // A key not in the list changes nothing.
        if (position < 0) return;
        keys.remove(position);
        adapter.remove(position);
        // The add cell returns only when going from three photos to two: the list then holds two
        // rows and no add cell, so it is appended at row 2.
        if (keys.size() == MAX_IMAGES - 1 && adapter.getData().size() == keys.size()) adapter.addData(new FeedBackImgBeen());
    }

    @Override
    public void showSubmitSuccess() {
        showToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
