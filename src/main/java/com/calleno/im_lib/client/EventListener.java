/*
 * IMClient reports to it each link that comes up or closes and each connect that fails.
 */
package com.calleno.im_lib.client;

import com.calleno.im_lib.entity.base.Address;

import java.io.IOException;

/**
 * Hears how the client's connection goes.
 */
public interface EventListener {
    void onConnected(Address address);

    void onDisconnected(Address address);

    void onFailure(Address address, IOException e);
}
