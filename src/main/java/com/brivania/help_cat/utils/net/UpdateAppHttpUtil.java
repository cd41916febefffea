/*
 * Adapts the HttpManager interface of the update library to OkGo, so the app-update flow fetches
 * version data and downloads the package through the same HTTP stack. Each method starts an OkGo
 * request and relays its outcome. String bodies go to onResponse and failures go to onError with a
 * fixed message. Downloads also report their start, their progress and the saved file.
 */
package com.brivania.help_cat.utils.net;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import com.lzy.okgo.callback.StringCallback;

public class UpdateAppHttpUtil implements HttpManager {
    /**
     * 异步GET请求
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        ((GetRequest) OkGo.get(url)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // The error response is not inspected; the updater receives only a fixed
                        // message.
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is passed on unparsed; interpreting it is left to the
                        // HttpManager callback.
                        callback.onResponse(response.body());
                    }
                });
    }

    /**
     * 异步POST请求
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        ((PostRequest) OkGo.post(url)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }
                });
    }

    /**
     * 文件下载
     */

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.FileCallback callback) {
        // OkGo's FileCallback saves the download into path under fileName; unlike the other two
        // methods, this request sends no extra parameters.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // This runs after the superclass's start handling, so the updater is told
                        // before any bytes arrive.
                        callback.onBefore();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The fraction runs from 0 to 1 of totalSize bytes; for example, 0.25 of 4
                        // 000 000 means 1 000 000 bytes have been written.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }
                });
    }
}
