/*
 * Immutable value naming a server endpoint: host, port and transport type are fixed at
 * construction and only read afterwards.
 */
package com.calleno.im_lib.entity.base;

/**
 * Where the IM server listens.
 */
public class Address {
    /**
     * SOCKS: a plain TCP socket.
     */
    public enum Type {
        /**
         * Only one constant is declared, so any non-null type is SOCKS.
         */
        SOCKS
    }

    private final String host;
    private final int port;
    private final Type type;

    public Address(String host, int port, Type type) {
        this.host = host;
        this.port = port;
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Type getType() {
        return type;
    }

    /**
     * The type is left out of the text; host "im" and port 8080 print as "im:8080".
     */
    @Override
    public String toString() {
        return host + ":" + port;
    }
}
