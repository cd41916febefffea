package com.calleno.im_lib.defaultImpl;

import android.util.Log;

import com.calleno.im_lib.call.Consumer;

/**
 * The client's ack consumer: logs each reply that acknowledges a request.
 */
public class DefaultAckConsumer implements Consumer {
    @Override
    public void accept(String message) {
        Log.i("IMClient", "ack " + message);
    }
}
