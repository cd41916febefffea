/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback (not served): what a request reports,
 * always on the main looper: onStart, then onSuccess or onError, then onFinish; progress between.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** A failed connection, an HTTP status outside 2xx, or a body that could not be converted. */
    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the raw response into the result; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
