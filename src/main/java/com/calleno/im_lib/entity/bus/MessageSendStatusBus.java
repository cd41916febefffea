package com.calleno.im_lib.entity.bus;

/**
 * Posted on EventBus when a sent message is settled: status 1 sent, -1 failed.
 */
public class MessageSendStatusBus {
    private final int status;
    private final String chatId;
    private final Long msgId;

    public MessageSendStatusBus(int status, String chatId, Long msgId) {
        this.status = status;
        this.chatId = chatId;
        this.msgId = msgId;
    }

    public int getStatus() {
        return status;
    }

    public String getChatId() {
        return chatId;
    }

    public Long getMsgId() {
        return msgId;
    }
}
