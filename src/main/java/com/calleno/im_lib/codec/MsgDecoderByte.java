/*
 * Splits the inbound byte stream into frames made of a 4-byte big-endian length followed by that
 * many bytes, and emits each payload as a String. An incomplete frame produces no output and waits
 * for more bytes; a negative length closes the connection.
 */
package com.calleno.im_lib.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class MsgDecoderByte extends ByteToMessageDecoder {
    // 将消息字节转换为字符串
    private Object convertToObj(byte[] bb) {
        // Decodes with the platform default charset, the same charset MsgEncoderByte uses to
        // encode.
        return new String(bb,0,bb.length);
    }
    // 长度头为Int类型,占4个字节
    private static final int HEAD_LENGTH = 4;
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

        // 长度头尚未接收完整
        if (in.readableBytes() < HEAD_LENGTH){
            return;
        }
        // 获取长度信息
        in.markReaderIndex();
        // 4个字节
        int dataLength = in.readInt();

        // 遇到不合理的情况,关闭连接
        if (dataLength < 0){
            ctx.close();
            return;
        }
        // 发现数据长度 小于 消息长度说明 消息没有接收完整,所以需要重置到原来的位置 ,标记读操作
        if (in.readableBytes() < dataLength){
            // Example: the header says 10 but only 6 bytes follow, so the reader goes back before
            // the header and the next call reads the whole frame again.
            in.resetReaderIndex();
            return;
        }
        // 读取消息数据存放在data中
        byte[] data = new byte[dataLength];
        // 将ByteBuf中的数据读取到data中
        in.readBytes(data);
        out.add(convertToObj(data));
    }
}
