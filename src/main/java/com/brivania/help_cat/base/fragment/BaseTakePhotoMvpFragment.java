/*
 * Lets a fragment obtain an image either from a document picker or from the camera. selectPhoto
 * requests /config/uploadConfig and then shows a bottom popup whose choice comes back to
 * onItemTakePhotoAndCamera. That method checks permissions before opening the picker through a
 * lazily created TakePhoto instance, or before launching a camera intent. The camera intent writes
 * into a temp file that is recorded in imageUri and mTempPhotoPath.
 */
package com.brivania.help_cat.base.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.base.BaseMvpFragment;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.json.ChoiceUploadFileTypeBeen;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.pop.PicBottomTaskDetailPopup;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * @title: 带有拍照功能的fragment
 */
public abstract class BaseTakePhotoMvpFragment<V, T extends BasePresenter<V>> extends BaseMvpFragment<V, T>
        implements TakePhoto.TakeResultListener, InvokeListener, PicBottomTaskDetailPopup.PicChoiceClick {
    /**
     * takePhotoGraph sets both just before launching the capture, so they name the file the camera
     * writes for request code 1012.
     */
    protected Uri imageUri;
    protected String mTempPhotoPath;
    private PicBottomTaskDetailPopup picBottomPopup;

    /**
     * Read-storage permission is required for both choices: type 1 opens the picker, and any other
     * value goes to the camera.
     */
    private void checkPermissionsAll(int type) {

        int readPhone = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPhone != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous and this method returns, so no picker or
            // camera opens on this call.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
            return;
        }

        if (type == 1) {
            initSelectPhoto();
        } else {
            int checkCalPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (checkCalPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1014);
            }
            // Runs straight after the camera request, whether or not camera permission has been
            // granted yet.
            takePhotoGraph();
        }

    }

    private void configCompress(TakePhoto takePhoto) {
        String maxSize = "102400";// 1024*100

        String width = "720";
        String height = "1080";
        int wh = Integer.parseInt(width);
        int ww = Integer.parseInt(height);
        int size = Integer.parseInt(maxSize);

        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(size).setMaxPixel(wh >= ww ? wh : ww).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);

    }

    private void configTakePhotoOption(TakePhoto takePhoto) {

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        String height = "2000";
        String w = "2000";
        int h = Integer.parseInt(height);
        int ww = Integer.parseInt(w);
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(ww).setAspectY(h);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 获取上传配置后弹出选择图片方式
     */
    protected void selectPhoto() {
        getUploadTypeConfig();
    }

    private void getUploadTypeConfig() {
        // Both the context and the activity are needed, for the request and for the popup.
        if (getContext() == null) return;
        if (getActivity() == null) return;
        String uri = "/config/uploadConfig";
        ApiClient.getInstance().get(getContext(), uri, "", new ApiCallback(getContext()) {
            /*请求数据成功回调方法*/
            @Override
            protected void callBackSuccessStr(String jsonStr) {
                ChoiceUploadFileTypeBeen bean = JSON.parseObject(jsonStr, ChoiceUploadFileTypeBeen.class);

                takePhotoDialogShow();

            }

            /*请求数据获取错误码回调方法*/
            @Override
            protected void callBackCode(int code, String msg) {
                // Error code 1 ends without a popup, while any other error code shows the chooser,
                // just as success does.
                if (code == 1) {
                    return;
                }
                takePhotoDialogShow();
            }

        });
    }

    private void takePhotoDialogShow() {
        // A new popup is built on each call, and this fragment is registered as its listener so it
        // receives the tapped option.
        picBottomPopup = (PicBottomTaskDetailPopup) new XPopup.Builder(getContext())
                .asCustom(new PicBottomTaskDetailPopup(getContext()));
        picBottomPopup.setOnPicChoiceClick(this);
        picBottomPopup.show();
    }

    protected TakePhoto takePhoto;

    protected TakePhoto getTakePhoto() {
        // Created once and cached; the invocation handler binds a TakePhotoImpl that uses this
        // fragment as both owner and result listener.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected InvokeParam invokeParam;

    @SuppressLint("ObsoleteSdkInt")
    private void initSelectPhoto() {
        getTakePhoto().onPickFromDocuments();
    }

    @Override
    public void onItemTakePhotoAndCamera(int position) {
        // Position 1 is the gallery and 2 is the camera; any other position does nothing.
        switch (position) {
            case 1:
                //从相册选择
                checkPermissionsAll(1);
                break;
            case 2:
                //拍照
                checkPermissionsAll(2);
                break;
        }
    }

    private void takePhotoGraph() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes under a temp folder at the root of external storage and is named by the
        // current time in milliseconds.
        String pathStr = Environment.getExternalStorageDirectory().toString()
                + File.separator + "temp" + File.separator;
        File tempFile = new File(pathStr);
        // Creates the folder and any missing parents when it is absent.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        File file = new File(tempFile, System.currentTimeMillis() + ".jpeg");
        mTempPhotoPath = file.getAbsolutePath();

        // From API 23 a FileProvider content URI is used, and its authority is the package name
        // plus ".task_provider.fileProvide", which must match a provider declared in the manifest.
        // Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            {
                imageUri = FileProvider.getUriForFile(getContext(), getActivity().
                        getApplicationContext().getPackageName() + ".task_provider.fileProvide", new File(mTempPhotoPath));
            }
        } else {
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }

        // With EXTRA_OUTPUT set, the camera app writes the full image to imageUri, and the result
        // returns to onActivityResult under request code 1012.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1012);
    }
}
