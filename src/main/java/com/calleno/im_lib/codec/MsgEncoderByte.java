/*
 * Writes each String as a 4-byte length followed by its bytes in the platform default charset,
 * which is the framing MsgDecoderByte reads back.
 */
package com.calleno.im_lib.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class MsgEncoderByte extends MessageToByteEncoder<String> {
    @Override
    protected void encode(ChannelHandlerContext ctx, String msg, ByteBuf out) throws Exception {
        byte[] data = msg.getBytes();
        out.writeInt(data.length);
        out.writeBytes(data);
    }
}
