/*
 * Wraps another Callback and posts each result to the handler as a Runnable. The wrapped callback
 * therefore runs on the handler's thread, in the order the results were posted, rather than on the
 * thread that produced them.
 */
package com.calleno.im_lib.call.ui;

import android.os.Handler;

import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.entity.base.Response;

import java.io.IOException;

/**
 * Hands both results of a call to the callback on the handler's thread (the UI thread).
 */
public class UICallback implements Callback {
    private final Callback callback;
    private final Handler handler;

    public UICallback(Callback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // The arguments are final so the posted Runnable can still reach them after this method
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(call, response);
            }
        });
    }
}
