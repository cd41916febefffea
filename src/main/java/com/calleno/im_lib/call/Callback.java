/*
 * Hears whether a call's request was written: a failure with its cause, or a response.
 */
package com.calleno.im_lib.call;

import com.calleno.im_lib.entity.base.Response;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
