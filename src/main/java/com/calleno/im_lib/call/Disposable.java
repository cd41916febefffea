package com.calleno.im_lib.call;

/**
 * Returned by subscribe; dispose stops the consumers from getting anything more.
 */
public interface Disposable {
    void dispose();
}
