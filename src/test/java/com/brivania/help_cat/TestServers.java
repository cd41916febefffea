package com.brivania.help_cat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import stubs.imserver.ImServer;

/**
 * Starts the backend stand-in once for the test JVM, and the IM stand-in (which other tests stop
 * and start on ports of their own) again on each call, on the same port and with empty state; both
 * on free loopback ports. Points the app at them through the settings App reads at start
 * (helpcat.baseUrl, helpcat.imHost, helpcat.imPort). Call start() before the app starts (e.g. in a
 * @BeforeClass).
 * waitUntil runs the main looper until a condition holds, as answers arrive on other threads.
 */
public final class TestServers {
    public static BackendServer backend;
    public static int imPort;

    private TestServers() {
    }

    public static synchronized BackendServer start() throws Exception {
        imPort = ImServer.start(imPort);
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
            backend.setImAddress("127.0.0.1", imPort);
            backend.groupOpened = ImServer::joinGroup;
            System.setProperty("helpcat.baseUrl", backend.baseUrl());
            System.setProperty("helpcat.imHost", "127.0.0.1");
            System.setProperty("helpcat.imPort", String.valueOf(imPort));
        }
        return backend;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
