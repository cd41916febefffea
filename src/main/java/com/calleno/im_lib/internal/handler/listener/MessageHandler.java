package com.calleno.im_lib.internal.handler.listener;

/**
 * Takes one message (a JSON text) that arrived from the server.
 */
public interface MessageHandler {
    void handleMsg(String message);
}
