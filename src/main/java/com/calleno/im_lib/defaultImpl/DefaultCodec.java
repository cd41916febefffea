package com.calleno.im_lib.defaultImpl;

import com.calleno.im_lib.codec.Codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.string.c_2;
import io.netty.handler.codec.string.d_2;
import io.netty.handler.codec.x_2;
import io.netty.handler.codec.y_2;

import java.nio.charset.Charset;

/**
 * The codec the IMClientStar client is built with.
 */
public class DefaultCodec implements Codec {
    @Override
    public x_2<ByteBuf> DeCoder() {
        return new c_2();
    }


    @Override
    public y_2<CharSequence> EnCoder() {
        // The encoder is given UTF-8 explicitly, while the decoder is built without a charset
        // argument.
        return new d_2(Charset.forName("UTF-8"));
    }

}
