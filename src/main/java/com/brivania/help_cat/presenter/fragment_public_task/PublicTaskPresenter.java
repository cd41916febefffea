/*
 * Presenter for the task-publishing step screen: it downloads an APK into external storage behind
 * a progress dialog, fetches the publish configuration from the server, and compresses and uploads
 * an image. Each result reaches the view through a PublicTaskFinishStepView callback. The
 * progressDialog field is shared between downloadApp and its download listener, so the listener
 * always acts on whichever dialog the latest download stored there.
 */
package com.brivania.help_cat.presenter.fragment_public_task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hzbangbang.hzb.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.ImageUploader;
import com.brivania.help_cat.utils.RequestParams;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.pop.FollowDialog;

import java.io.File;

import job.PublicTaskFinishStepView;

import listener.CompressCallback;

public class PublicTaskPresenter extends BasePresenter<PublicTaskFinishStepView> {

    /**
     * Name of the folder under the external storage root where the downloaded APK is written.
     */
    private String folderName = "money";
    /**
     * Dialog of the most recent download. Listener callbacks read this field when they fire, so
     * starting a second download replaces the dialog that earlier listeners will dismiss.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    /**
     * Does nothing for a null or empty url. Otherwise it deletes the old APK and its
     * FileDownloader temp file first, so each call downloads from byte zero instead of resuming an
     * earlier partial file.
     */
    public void downloadApp(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        // The result is external root + "/money/" + File.separator + "money_1.0.apk". On Android
        // the separator is "/", so the path has a double slash, which java.io.File collapses when
        // it normalizes the path.
        String target = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + folderName + "/" + File.separator + "money_1.0.apk";
        File apkFile = new File(target);//apk文件
        apkFile.delete();
        File file = new File(FileDownloadUtils.getTempPath(target));//指定位置文件
        file.delete();
        final String savePath = target;
        // A one-element array lets the cancel lambda set a flag that the anonymous listener can
        // read. Captured locals must be effectively final, so a plain boolean could not be
        // reassigned.
        final boolean[] cancelled = {false};
        // Shows an indeterminate dialog at once, then swaps its content for the custom layout so
        // the cancel button and progress text can be reached.
        progressDialog =  ProgressDialog.show(context, "下载APP", "下载中，请稍等...", true);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_download_app, null);
        TextView textCannel = dialogView.findViewById(R.id.tvCancel);
        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        progressDialog.setContentView(dialogView);
        // Cancel pauses every FileDownloader task, not only this one. It also sets the flag so
        // that a download that finishes anyway is not reported to the view.
        textCannel.setOnClickListener(view -> {
            cancelled[0] = true;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            FileDownloader.getImpl().pauseAll();
        });
        textTitle.setText("请稍后...");
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(target)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("FileDownloader", "下载进度" + "  blockComplete  " );
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Log.e("FileDownloader", "connected BaseDownloadTask");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable ex) {
                        // On error the dialog is only dismissed; the view gets no callback.
                        progressDialog.dismiss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("FileDownloader", "下载进度" + "  paused  ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("FileDownloader", "开始进度");
                        // Shows the dialog again when the task enters pending, after the custom
                        // content has been installed.
                        progressDialog.show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        Log.e("FileDownloader", "下载进度" + "  progress  " + totalBytes);
                        // Skips the update while the total size is unknown (zero or less), which
                        // also avoids dividing by zero. The long cast keeps soFarBytes * 100 from
                        // overflowing int: 30,000,000 bytes * 100 is above 2,147,483,647, and
                        // 30,000,000 of 60,000,000 bytes prints 50%.
                        if (totalBytes > 0) {
                            textTitle.setText("下载中,当前进度"+(long) soFarBytes * 100 / totalBytes+"%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progressDialog.dismiss();
                        // The saved path goes to the view only if the view is still attached and
                        // the user did not press cancel.
                        if (view != null && !cancelled[0]) {
                            view.downloadResult(savePath);
                        }
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        Log.e("FileDownloader", "下载进度" + "  retry  ");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("FileDownloader", "下载进度" + "  warn  ");
                    }
                });
        baseDownloadTask.start();
    }

    /**
     * A null or empty recid sends an empty parameter string. The request uses the passed context,
     * but the callback is built from view.getContext(), so view must be non-null here.
     */
    public void getTaskType(Context context,String recid) {
        String requestJson = "";
        if (!TextUtils.isEmpty(recid)) {
            requestJson = RequestParams.buildTaskRequestJson(recid);
        }

        ApiClient.getInstance().get(context, "/task/getPublishConfig",requestJson, new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackBodyStr(String body) {
                // The raw response body goes to the view unparsed; callBackSuccessStr is left
                // empty.
                view.getTaskTypeSuccess(body);

            }

            @Override
            public void onError(Response<String> response) {
                // Base error handling runs first, then the view gets the raw response.
                super.onError(response);
                view.getTaskTypeError(response);

            }
        });
    }


    /**
     * Compresses the image at path, then uploads the compressed file, not the original.
     */
    public void compressAndUpload(Context context, String path, Activity activity) {
        ImageCompressor.compressPath(context, path, new CompressCallback() {
            @Override
            public void compressSuccessListener(Context context, File file) {
                uploadImage(file,activity);
            }
        });

    }


    public void uploadImage(File fileToUpload, Activity activity) {
        // Uploads with type "1". On success the view gets (imgKey, filePath) in that order. The
        // error message is dropped. The third callback shows a dialog asking the user to upload
        // again, and its confirm button does nothing more. Each lambda returns null because the
        // uploader's callbacks are typed as functions that return a value.
        ImageUploader.Companion.upload(activity, fileToUpload, "1", (filePath, imgKey) -> {
            view.getUpLoadImgFile(imgKey,filePath);
            return null;
        }, errorMsg -> {
            return null;
        }, () -> {
            DialogUtils2.showFollowDialog(view.getContext(), "图片上传失败，请重新上传 ", new FollowDialog.FollowOnClick() {
                @Override
                public void onItemFollowSureOnClick() {

                }
            });
            return null;
        });

    }


}
