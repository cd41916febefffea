/*
 * Pairs a Netty decoder from bytes with an encoder from character sequences, so one implementation
 * supplies both conversion stages.
 */
package com.calleno.im_lib.codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.MessageToMessageEncoder;

public interface Codec {
    MessageToMessageDecoder<ByteBuf> DeCoder();

    MessageToMessageEncoder<CharSequence> EnCoder();
}
