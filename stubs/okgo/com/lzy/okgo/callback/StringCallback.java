/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.callback.StringCallback (not served): the body as text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
