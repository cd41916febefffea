/*
 * Uploads an image or video file as a multipart POST to the server's /file/multiUpload endpoint
 * and reports the result through a VideoContentCallback. An image first passes through
 * ImageCompressor.compressTwice, and its original file is kept in luanImgFile; a video goes
 * straight to uploadFile. During the request a shared progress dialog is shown, updated with the
 * upload fraction, and dismissed on success or error. On a success code, both the uploaded file
 * and the kept original are deleted, and the first key and URL from the response go on a new
 * VideoContent handed to the callback.
 */
package com.brivania.help_cat.model.im_been;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.brivania.help_cat.model.UploadFileModel;
import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.AppStorage;
import com.brivania.help_cat.utils.ProgressDialogHelper;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

import java.io.File;

import callback.VideoContentCallback;

import listener.OnCompressListener;

public class VideoContent extends MediaContent {

    private String imgKey;
    private String imgUrl;
    private String videoKey;
    private String videoUrl;


    /**
     * Each create call replaces this callback, so a pending upload reports to the callback set
     * last.
     */
    private VideoContentCallback videoContentCallback;

    /**
     * Holds the uncompressed input from createImageContentFile until a successful upload deletes
     * it; createVideoContentFile leaves it untouched.
     */
    private File luanImgFile;

    public void createImageContentBitmap(Bitmap bitMap, final VideoContentCallback videoContentCallback) {
        this.videoContentCallback = videoContentCallback;
    }

    public void createImageContentFile(final Context context, File file, final VideoContentCallback videoContentCallback) {
        this.videoContentCallback = videoContentCallback;
        luanImgFile = file;
        ImageCompressor.compressTwice(context, file, new OnCompressListener() {
            @Override
            public void compressSuccessListener(Context context, File file) {
                uploadFile(context, file);
            }
        });
    }

    public void createVideoContentFile(Context context, File file, final VideoContentCallback videoContentCallback) {
        this.videoContentCallback = videoContentCallback;
        uploadFile(context, file);
    }

    //服务器上传
    public void uploadFile(final Context context, final File file) {
        // tag(this) lets the request be cancelled through OkGo's cancel-by-tag with this instance;
        // the form sends the file plus a sourceType of 1.
        PostRequest<String> request = OkGo.<String>post(ApiClient.getInstance().getBaseUrl() + "/file/multiUpload")
                .tag(this).isMultipart(true).params("file", file).params("sourceType", 1);
        request.execute(new ApiCallback(context) {
            @Override
            protected void callBackSuccessStr(String str) {
                ProgressDialogHelper.Companion.getInstance().dismiss();

            }

            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP failure, close the dialog first, then report -1 with the
                // send-failed text.
                ProgressDialogHelper.Companion.getInstance().dismiss();
                if (videoContentCallback != null) {
                    videoContentCallback.onResult(-1, "发送失败", null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                ProgressDialogHelper.Companion.getInstance().dismiss();
                Log.i("TAG", "onSuccess: " + response);
                UploadFileModel uploadFileModel = JSON.parseObject(response.body(), UploadFileModel.class);
                // Only code 1 counts as success; any other code reports -1 with the send-failed
                // message and keeps the files for another try.
                if (uploadFileModel.getCode() == 1) {
                    //删除上传文件
                    AppStorage.deleteFile(file);
                    // luanImgFile is set only on the image path, so a video upload skips this
                    // step, and clearing it stops a later success from deleting the same file
                    // again.
                    if (luanImgFile != null) {
                        AppStorage.deleteFile(luanImgFile);
                        luanImgFile = null;
                    }
                    UploadFileModel.DataBean dataBean = uploadFileModel.getData();
                    // Only the first entry of each list is used; if either list is empty, the
                    // callback gets no result, and the files stay deleted.
                    if (dataBean.getKeys().size() > 0 && dataBean.getFileUrls().size() > 0) {
                        // These values are also stored on this instance before being copied to the
                        // fresh one sent to the callback.
                        imgKey = dataBean.getKeys().get(0);
                        imgUrl = dataBean.getFileUrls().get(0);

                        if (videoContentCallback != null) {
                            VideoContent content = new VideoContent();
                            content.imgKey = imgKey;
                            content.imgUrl = imgUrl;
                            content.setImg_link(imgUrl);
                            videoContentCallback.onResult(0, "", content);
                        }
                    }
                } else {
                    if (videoContentCallback != null) {
                        videoContentCallback.onResult(-1, "发送失败", null);
                    }
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Opens the shared dialog with the sending message before any bytes go out; each
                // terminal handler dismisses it.
                ProgressDialogHelper.Companion.getInstance().show(context, "发送中");
            }

            @Override
            public void uploadProgress(Progress progress) {
                // Passes OkGo's progress fraction straight to the dialog.
                ProgressDialogHelper.Companion.getInstance().setProgress(progress.fraction);
            }
        });

    }



}
