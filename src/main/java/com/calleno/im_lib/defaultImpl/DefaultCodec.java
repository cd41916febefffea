/*
 * Supplies Netty's stock string codec: the decoder turns each received buffer into a String using
 * the platform default charset, and the encoder writes strings as UTF-8. Neither adds a length
 * header, so message boundaries follow how the bytes arrive.
 */
package com.calleno.im_lib.defaultImpl;

import com.calleno.im_lib.codec.Codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.nio.charset.Charset;

public class DefaultCodec implements Codec {
    @Override
    public MessageToMessageDecoder<ByteBuf> DeCoder() {
        return new StringDecoder();
    }


    @Override
    public MessageToMessageEncoder<CharSequence> EnCoder() {
        return new StringEncoder(Charset.forName("UTF-8"));
    }

}
