/*
 * Implements EventListener by writing one log line per connection event under the tag given at
 * construction: connects and disconnects at info level, failures at warning level with the
 * IOException attached so its stack trace is logged.
 */
package com.calleno.im_lib.defaultImpl;

import android.util.Log;

import com.calleno.im_lib.client.EventListener;
import com.calleno.im_lib.entity.base.Address;

import java.io.IOException;

/**
 * Logs the connection's events under the given tag.
 */
public class DefaultEventListener implements EventListener {
    private final String tag;

    public DefaultEventListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onConnected(Address address) {
        // The address is printed through Address.toString, so it reads as host:port.
        Log.i(tag, "connected " + address);
    }

    @Override
    public void onDisconnected(Address address) {
        Log.i(tag, "disconnected " + address);
    }

    @Override
    public void onFailure(Address address, IOException e) {
        Log.w(tag, "failure " + address, e);
    }
}
