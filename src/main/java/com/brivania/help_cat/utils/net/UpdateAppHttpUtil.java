package com.brivania.help_cat.utils.net;

import androidx.annotation.i0_2;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import x1.d_2;
import x1.e_2;

/**
 * Connects OkGo requests to the update library's HttpManager callbacks.
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * 异步GET请求
     */
    @Override
    public void asyncGet(@i0_2 String url, @i0_2 Map<String, String> params, @i0_2 final HttpManager.a_2 callback) {
        ((GetRequest) OkGo.g(url)
                .params(params))
                .execute(new e_2() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every failure reports the same fixed text, so the response's own error
                        // detail is not passed on.
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body string is passed on as it is, with no parsing here.
                        callback.onResponse(response.a());
                    }
                });
    }

    /**
     * 异步POST请求
     */
    @Override
    public void asyncPost(@i0_2 String url, @i0_2 Map<String, String> params, @i0_2 final HttpManager.a_2 callback) {
        ((PostRequest) OkGo.u(url)
                .params(params))
                .execute(new e_2() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.a());
                    }
                });
    }

    /**
     * 文件下载
     */

    @Override
    public void download(@i0_2 String url, @i0_2 String path, @i0_2 String fileName, @i0_2 final HttpManager.b_2 callback) {
        // The download is a plain GET. The file callback is built with the target directory and
        // file name.
        OkGo.g(url)
                .execute(new d_2(path, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The start callback runs before any progress is reported.
                        callback.c();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The resulting File is handed to the caller only on success.
                        callback.b(response.a());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Each progress update forwards the completed fraction and the total size.
                        callback.a(progress.fraction, progress.totalSize);
                    }
                });
    }
}
