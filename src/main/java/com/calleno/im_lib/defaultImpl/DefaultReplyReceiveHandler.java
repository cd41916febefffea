/*
 * Adapts MessageHandler to one callback for replies: each message is forwarded unchanged to the
 * listener given at construction.
 */
package com.calleno.im_lib.defaultImpl;

import com.calleno.im_lib.internal.handler.listener.MessageHandler;

/**
 * Hands a reply message to its listener.
 */
public class DefaultReplyReceiveHandler implements MessageHandler {
    private final OnReplyArriveListener listener;

    public DefaultReplyReceiveHandler(OnReplyArriveListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMsg(String message) {
        // No null check on the listener; a handler built with null throws NullPointerException on
        // its first message.
        listener.onReplyArrive(message);
    }

    public interface OnReplyArriveListener {
        void onReplyArrive(String body);
    }
}
