package com.calleno.im_lib.call;

/**
 * Receives a message from the server, such as the ack of a request.
 */
public interface Consumer {
    void accept(String message);
}
