package com.calleno.im_lib.call.ui;

import android.os.Handler;

import com.calleno.im_lib.call.Consumer;

/**
 * Hands each message to the consumer on the handler's thread (the UI thread).
 */
public class UIConsumerCallback implements Consumer {
    private final Consumer consumer;
    private final Handler handler;

    public UIConsumerCallback(Consumer consumer, Handler handler) {
        this.consumer = consumer;
        this.handler = handler;
    }

    @Override
    public void accept(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(message);
            }
        });
    }
}
