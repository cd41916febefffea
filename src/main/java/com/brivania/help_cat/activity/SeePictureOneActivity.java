/*
 * A full-screen viewer for one image. It reads an image address from the launching intent, loads
 * it into a zoomable PhotoView through Glide, and closes itself on any tap. initViews must run
 * before initData, because the load writes into photoView, which initViews assigns.
 */
package com.brivania.help_cat.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.widget.GlideApp;

import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;

public class SeePictureOneActivity  extends ImMvpActivity<NoticeView, EmptyPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_photo;
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }
    private  String  imgUrl;
    private PhotoView photoView;


    @Override
    public void initData() {
        super.initData();
        // ImgUrl is the extra key the caller must use. When the extra is absent or empty, nothing
        // is loaded and the view stays blank.
        if(getIntent()!= null){
            imgUrl = getIntent().getStringExtra("ImgUrl");
        }
        if (!TextUtils.isEmpty(imgUrl)){
            GlideApp.with(context).load(imgUrl).into(photoView);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        photoView = findViewById(R.id.photo_view);
        // A tap on the image and a tap outside it both call finish(), so tapping is the way this
        // screen closes itself.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {

                finish();
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                finish();
            }
        });
    }
}
