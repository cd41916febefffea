/*
 * Shows a bottom sheet for choosing between the gallery and the camera, and reports the choice to
 * a registered PicChoiceClick only after the needed runtime permissions are granted. onShow wires
 * the three rows of the layout; each pick row asks AndPermission for the permissions and dismisses
 * the sheet at once. When granted, the callback receives 1 for the gallery and 2 for the camera.
 * If permission is denied, a toast appears and the callback is never called. The listener must be
 * set before a row is tapped, or the tap only closes the sheet.
 */
package com.brivania.help_cat.widget.pop;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.brivania.help_cat.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TakePhotoOptions;

public class PicBottomTaskDetailPopup extends BottomPopupView {

    /**
     * Receives the 1 or 2 choice code; while null, both pick rows only dismiss the popup.
     */
    private PicBottomTaskDetailPopup.PicChoiceClick onPicChoiceClick;

    private static final String TAG = PicBottomTaskDetailPopup.class.getSimpleName();
    /**
     * Constructor context kept for the permission requests and toasts started from the click
     * handlers.
     */
    private final Context context;

    public PicBottomTaskDetailPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void configCompress(TakePhoto takePhoto) {
        String maxSize = "102400";
        String width = "800";
        String height = "800";
        boolean rawFile = true;
        int size = Integer.parseInt(maxSize);
        int pix = Integer.parseInt(width);
        int pixHeight = Integer.parseInt(height);
        CompressConfig config;

        // The max pixel is the larger of width and height, so 800 and 800 give 800; setMaxSize
        // gets the 102400 parsed from the string.
        config = new CompressConfig.Builder().setMaxSize(size).setMaxPixel(pix >= pixHeight ? pix : pixHeight).enableReserveRaw(rawFile).create();
        takePhoto.onEnableCompress(config, true);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        boolean useOwnGallery = true;
        builder.setWithOwnGallery(useOwnGallery);
        boolean correctImage = false;
        builder.setCorrectImage(correctImage);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        String height = "1080";
        String width = "800";
        CropOptions.Builder builder = new CropOptions.Builder();
        boolean useOwnCrop = true;
        int i = Integer.parseInt(height);
        int i1 = Integer.parseInt(width);
        // The aspect ratio is width 800 to height 1080, so crops come out portrait.
        builder.setAspectX(i1).setAspectY(i);
        builder.setWithOwnCrop(useOwnCrop);
        return builder.create();
    }

    /**
     * 请求相册中的图片
     */
    private void selectPhoto(Context context) {
        if (onPicChoiceClick!=null){
            // Storage permissions only; the camera row asks for CAMERA as well.
            AndPermission.with(context).runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted((data) -> {
                onPicChoiceClick.onItemTakePhotoAndCamera(1);
            }).onDenied( (data) -> {
                ToastUtils.ToastHelper.show(context, "打开相册需要获取文件权限哦");
            }).rationale((mContext, data, executor) -> {
                Log.i(TAG, "rationale initPermission: ");
                // Calls execute straight away, so the system prompt appears without a custom
                // explanation dialog.
                executor.execute();
            }).start();
        }
    }

    /**
     * 请求相机
     */
    private void startTakePhoto(Context context) {
        if (onPicChoiceClick!=null){
            AndPermission.with(context).runtime().permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            ).onGranted((data) -> {
                onPicChoiceClick.onItemTakePhotoAndCamera(2);
            }).onDenied( (data) -> {
                ToastUtils.ToastHelper.show(context, "打开相相机需要获取相关权限哦");
            }).rationale((mContext, data, executor) -> {
                Log.i(TAG, "rationale initPermission: ");
                executor.execute();
            }).start();
        }
    }

    @Override
    protected void onShow() {
        // Listeners are set again on every show, replacing the previous ones, so the handlers
        // always use the current field values.
        super.onShow();
        //初始化点击事件
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            Log.e(TAG, "onShow: " );
            dismiss();
        });
        //图库
        findViewById(R.id.tv_pick).setOnClickListener(v -> {
            selectPhoto(context);
            // Dismisses straight away while the permission request is still pending; the choice
            // arrives later through the callback.
            dismiss();
        });
        //拍照
        findViewById(R.id.tv_take).setOnClickListener(v -> {
            startTakePhoto(context);
            dismiss();
        });

    }


    public void setOnPicChoiceClick(PicChoiceClick onPicChoiceClick) {
        this.onPicChoiceClick = onPicChoiceClick;
    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_picker;
    }

    public interface  PicChoiceClick{
        void onItemTakePhotoAndCamera( int type);
    }
}
