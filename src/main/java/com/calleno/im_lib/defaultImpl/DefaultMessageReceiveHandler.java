/*
 * Adapts MessageHandler to a single callback: each message the handler is given is passed
 * unchanged to the listener set at construction.
 */
package com.calleno.im_lib.defaultImpl;

import com.calleno.im_lib.internal.handler.listener.MessageHandler;

/**
 * Hands every message from the server to its listener.
 */
public class DefaultMessageReceiveHandler implements MessageHandler {
    private final onMessageArriveListener listener;

    public DefaultMessageReceiveHandler(onMessageArriveListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMsg(String message) {
        // The listener is called without a null check, so building this handler with null makes
        // every message throw NullPointerException.
        listener.onMessageArrive(message);
    }

    public interface onMessageArriveListener {
        void onMessageArrive(String body);
    }
}
