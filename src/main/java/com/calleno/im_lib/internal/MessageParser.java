package com.calleno.im_lib.internal;

import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.internal.handler.listener.MessageHandler;

import java.util.List;

/**
 * What the connection's handler hands messages and errors to: the registered message handlers,
 * and the client's callback for connection errors.
 */
public class MessageParser {
    private final List<MessageHandler> messageHandlerList;
    private final Callback responseCallback;
    /**
     * Cleared before a request goes out, set when a reply carrying a request's id arrives.
     */
    private volatile boolean receviceSuccess;

    public MessageParser(List<MessageHandler> messageHandlerList, Callback responseCallback) {
        this.messageHandlerList = messageHandlerList;
        this.responseCallback = responseCallback;
    }

    public List<MessageHandler> getMessageHandlerList() {
        return messageHandlerList;
    }

    public Callback getResponseCallback() {
        return responseCallback;
    }

    public void setReceviceSuccess(boolean receviceSuccess) {
        this.receviceSuccess = receviceSuccess;
    }
}
