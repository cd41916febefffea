/*
 * Netty inbound handler that passes each server message, read as a String, to the
 * DefaultMessageReceiveHandler instances in the MessageParser's handler list. It reports pipeline
 * exceptions to that parser's response callback as IOExceptions. It also picks idle-state events
 * out of the user events the channel delivers.
 */
package com.calleno.im_lib.internal.handler.internalhandler;

import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.call.Consumer;
import com.calleno.im_lib.call.Disposable;
import com.calleno.im_lib.defaultImpl.DefaultMessageReceiveHandler;
import com.calleno.im_lib.entity.base.Request;
import com.calleno.im_lib.internal.MessageParser;
import com.calleno.im_lib.internal.handler.listener.MessageHandler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import java.io.IOException;
import java.util.List;

public class NettyClientHandler extends SimpleChannelInboundHandler<Object> implements Call {

    /**
     * May be null; every use below checks it first, so a handler built with null reads and drops
     * messages and reports no failures.
     */
    MessageParser messageParser;
    public NettyClientHandler(MessageParser messageParser) {
        this.messageParser = messageParser;
    }

    @Override
    public void channelInactive(final ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
    }



    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        //netty客户端接受到服务端的回应消息
        String message = (String) msg;
        // The cast above assumes an earlier decoder in the pipeline turned the frame into a
        // String; any other object raises ClassCastException here.
        if (messageParser!=null){
            for (MessageHandler MessageHandler : messageParser.getMessageHandlerList()){
                // Only handlers that are DefaultMessageReceiveHandler instances get the message;
                // any other MessageHandler in the same list is skipped.
                if (MessageHandler instanceof DefaultMessageReceiveHandler){
                    MessageHandler.handleMsg(message);
                }
            }
        }

    }



    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is passed down the pipeline first. The callback then gets a new
        // IOException that wraps the original cause.
        super.exceptionCaught(ctx, cause);
        if (messageParser!=null){
            // The callback receives this handler as the failing Call.
            messageParser.getResponseCallback().onFailure(this,new IOException(cause));
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Only idle-state events reach the switch; every other user event returns here.
        if (!(evt instanceof IdleStateEvent)) return;
        IdleStateEvent idleStateEvent = (IdleStateEvent) evt;

        switch (idleStateEvent.state()) {



        }
    }

    @Override
    public Request request() {
        return null;
    }

    @Override
    public Call enqueue(Callback callback) {
        return null;
    }

    @Override
    public Call clone() {
        return null;
    }

    @Override
    public Disposable subscribe(Consumer... consumer) {
        return null;
    }

    @Override
    public Disposable subscribe(List<Consumer> consumers) {
        return null;
    }
}
