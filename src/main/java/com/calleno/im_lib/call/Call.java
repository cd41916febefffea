package com.calleno.im_lib.call;

import com.calleno.im_lib.entity.base.Request;

import java.util.List;

/**
 * One request ready to go out on the IM connection.
 */
public interface Call {
    Request request();

    /**
     * Sends the request; the callback hears when it is written or why it could not be.
     */
    Call enqueue(Callback callback);

    Call clone();

    /**
     * The consumers get the reply that carries the request's id (its ack).
     */
    Disposable subscribe(Consumer... consumer);

    Disposable subscribe(List<Consumer> consumers);
}
