/*
 * Centred viewer that loads one image url as a Bitmap through Glide. When imgType is "3" the image
 * is shown unchanged. Any other value overlays a watermark drawable at the bottom-right corner, a
 * logo for "2" and a mark otherwise, sized by image width. Images taller than 3000 px are shown in
 * SubsamplingScaleImageView and the rest in PhotoView. A tap closes the viewer. A long press on
 * either view opens a PicOperationPop that saves watermarkBitmap, the bitmap actually displayed.
 * An empty url closes the viewer at once.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.ImageUtils;
import com.brivania.help_cat.widget.PicOperationPop;

/**
 * 查看单张图片的大图  长图用SubsamplingScaleImageView显示
 */
public class SeePicDialog extends CenterPopupView  {
    private String imgUrl;
    private PhotoView photoView;
    /**
     * bitmap holds the downloaded image and watermarkBitmap holds the displayed and saved one.
     * Both stay null until Glide delivers the image.
     */
    private Bitmap bitmap,watermarkBitmap;
    private SubsamplingScaleImageView scaleImageView;
    /**
     * "3" means no watermark. setImgType must be called before onCreate, because the type is read
     * only there.
     */
    private String imgType="3";


    public SeePicDialog(@NonNull Context context,String imgUrl) {
        super(context);
        this.imgUrl=imgUrl;
    }


    public interface FollowOnClick{
        void onItemFollowSureOnClick();
    }

    private FollowOnClick followOnClick;

    public void setFollowOnClick(FollowOnClick followOnClick) {
        this.followOnClick = followOnClick;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    private void showPicOperation(){
        // Until the image has loaded there is nothing to save, so a long press does nothing.
        if(watermarkBitmap==null){
            return;
        }
        PicOperationPop finalPop = (PicOperationPop) new XPopup.Builder(getContext()).dismissOnTouchOutside(false).dismissOnTouchOutside(true)
                .asCustom(new PicOperationPop(getContext()));
        finalPop.setMsgContent("保存图片");
        finalPop.setOperationClick(new PicOperationPop.PicOperationClick() {
            @Override
            public void onItemSavePicOnClick() {
                //保存图片
                ImageUtils.saveBitmapWithPermission(getContext(), watermarkBitmap);
            }
        });
        finalPop.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_look_photo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        scaleImageView = findViewById(R.id.scaleImageView);
        photoView = (PhotoView) findViewById(R.id.photo_view);

        //加载图片，imgType不为3时加水印
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgType.equals("3")){
                //不加水印，原图即为保存的图
                Glide.with(getContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap=resource;
                        // Without a watermark the downloaded bitmap is itself the image that is
                        // displayed and saved.
                        watermarkBitmap=resource;
                        if (bitmap != null) {
                            // Height threshold: a 1080x4000 image goes to the subsampling view, a
                            // 1080x1920 image to PhotoView. Only the chosen view is made visible.
                            if(bitmap.getHeight()>3000){
                                scaleImageView.setVisibility(View.VISIBLE);
                                scaleImageView.setImage(ImageSource.bitmap(bitmap));
                            }else{
                                photoView.setVisibility(View.VISIBLE);
                                photoView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }else{
                Glide.with(getContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap=resource;
                        if (bitmap != null) {
                            //水印的来源
                            Bitmap originMark;
                            //imgType为2时用logo水印
                            if(imgType.equals("2")){
                                // Width buckets: below 720 uses the small drawable, 720 to 1079
                                // the medium one, and 1080 or more the large one. For example, a
                                // width of 900 picks the medium mark.
                                if (bitmap.getWidth() < 720) {
                                    originMark = BitmapFactory.decodeResource(getResources(),
                                            R.drawable.icon_watermark_logo_small);//小的
                                } else if (bitmap.getWidth() < 1080) {
                                    originMark = BitmapFactory.decodeResource(getResources(), R.drawable.icon_watermark_logo);//中的
                                } else {
                                    originMark = BitmapFactory.decodeResource(getResources(), R.drawable.icon_watermark_logo_1080);//更大的
                                }
                            }else{
                                if (bitmap.getWidth() < 720) {
                                    originMark = BitmapFactory.decodeResource(getResources(),
                                            R.drawable.icon_watermark_mark_small);//小的
                                } else if (bitmap.getWidth() < 1080) {
                                    originMark = BitmapFactory.decodeResource(getResources(), R.drawable.icon_watermark_mark);//中的
                                } else {
                                    originMark = BitmapFactory.decodeResource(getResources(), R.drawable.icon_watermark_mark_1080);//更大的
                                }
                            }

                            // The watermark is overlaid at the bottom-right corner with zero
                            // offsets. The result replaces the plain image for both display and
                            // saving, while bitmap keeps the original.
                            watermarkBitmap= ImageUtils.overlayBottomRight(resource,originMark,0,0);


                            if(watermarkBitmap!=null){
                                // The same 3000 px rule is applied to the watermarked result.
                                if(watermarkBitmap.getHeight()>3000){
                                    scaleImageView.setVisibility(View.VISIBLE);
                                    scaleImageView.setImage(ImageSource.bitmap(watermarkBitmap));
                                }else{
                                    photoView.setVisibility(View.VISIBLE);
                                    photoView.setImageBitmap(watermarkBitmap);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            //退出
            dismiss();
        }
        // Listeners are attached to both views whatever the image size. Tapping on or outside the
        // picture in PhotoView closes the viewer.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismiss();
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                dismiss();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPicOperation();
                // Returning false leaves the long press unconsumed after the save popup is opened.
                return false;
            }
        });

        scaleImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPicOperation();
                return false;
            }
        });

        // A plain tap on the tall-image view closes the viewer, matching PhotoView's tap
        // behaviour.
        scaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }



}
