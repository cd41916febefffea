package com.calleno.im_lib.codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.x_2;
import io.netty.handler.codec.y_2;

/**
 * Supplies the inbound handler for ByteBuf and the outbound handler for CharSequence.
 */
public interface Codec {
    x_2<ByteBuf> DeCoder();

    y_2<CharSequence> EnCoder();
}
