/*
 * Lets the user pick two photos from the gallery, one of themself and one of an ID card, uploads
 * each as soon as it is picked and keeps the returned file keys for submission. pickingView
 * remembers which of the two ImageViews started the pick, so the single upload callback knows
 * which key to fill and where to show the picture. After a successful submit the presenter reloads
 * the real-name status, and showRealName passes it to UserRealNameResultActivity and closes this
 * screen.
 */
package com.brivania.help_cat.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.GetUserRealNameBeen;
import com.brivania.help_cat.model.json.ValidRealNameBeen;
import com.brivania.help_cat.presenter.RealNamePresenter;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.view.RealNameView;
import com.hzbangbang.hzb.R;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

import java.io.File;

/**
 * Real-name check: the user uploads a photo of themself and one of their ID card and submits both;
 * the result screen follows.
 */
public class RealNameActivity extends BaseBackActivity<RealNameView, RealNamePresenter> implements RealNameView, TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;
    /**
     * The ImageView whose pick is in progress; null until the first tap.
     */
    private ImageView pickingView;
    /**
     * Both keys start empty, so a submit before uploading sends empty strings for the missing
     * photos.
     */
    private String headKey = "";
    private String sfzKey = "";

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("实名认证");
        takePhoto = new TakePhotoImpl(this, this);
        ImageView ivHead = findViewById(R.id.iv_head_img);
        ImageView ivSfz = findViewById(R.id.iv_sfz_img);
        ivHead.setOnClickListener(v -> pick(ivHead));
        ivSfz.setOnClickListener(v -> pick(ivSfz));
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submitRealName(headKey, sfzKey));
    }

    private void pick(ImageView target) {
        // Set before the gallery opens so the result can be routed back to this view.
        pickingView = target;
        takePhoto.onPickFromGallery();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pickingView != null) {
            // The gallery is another activity; if this one is recreated meanwhile, the saved view
            // id lets onRestoreInstanceState find the same ImageView again.
            outState.putInt("pickingViewId", pickingView.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 0 is the default when nothing was saved and is never a resource id, so it means no pick
        // was pending.
        int pickingId = savedInstanceState.getInt("pickingViewId", 0);
        if (pickingId != 0) {
            pickingView = findViewById(pickingId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original, uncompressed file is uploaded.
        presenter.uploadFile(this, new File(result.getImage().getOriginalPath()), this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void showUploaded(String fileUrl, String fileKey) {
        // Any view other than the head image counts as the ID card, since only these two views
        // start a pick.
        if (pickingView.getId() == R.id.iv_head_img) {
            headKey = fileKey;
        } else {
            sfzKey = fileKey;
        }
        GlideUtils.loadImageWithFallback(this, fileUrl, pickingView);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /** Submitted: the saved status tells the result screen what to show. */
    @Override
    public void showValidRealName(ValidRealNameBeen been) {
        // The submit answer itself is not shown; the fresh status decides what the result screen
        // says.
        presenter.loadRealName();
    }

    @Override
    public void showRealName(GetUserRealNameBeen been) {
        Intent intent = new Intent(this, UserRealNameResultActivity.class);
        // isRealName and the remaining count are the two extras UserRealNameResultActivity reads.
        intent.putExtra("RealNameResult", been.isRealName());
        intent.putExtra("RealNameCount", been.getRemainValidCount());
        startActivity(intent);
        // Finishing means back from the result screen does not return to the form.
        finish();
    }
}
