package com.calleno.im_lib.entity.base;

/**
 * Base of the packets the client builds; packType tells their kind (0 for chat messages).
 */
public abstract class AbstractPack {
    protected final int packType;

    public AbstractPack(int packType) {
        this.packType = packType;
    }
}
