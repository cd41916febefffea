/*
 * Carries a user id, a chat id and a Head, set once in the constructor and exposed through getters
 * only.
 */
package com.brivania.help_cat.model.bus;

import com.calleno.im_lib.entity.Head;

/**
 * The peer read the messages of a conversation.
 */
public class ConversationReadStatusBus {

    private String userId;
    private String chatId;
    private Head head;

    /**
     * Each argument is stored unchecked, so a null id reaches every reader as null.
     */
    public ConversationReadStatusBus(String userId, String chatId, Head head) {
        this.userId = userId;
        this.chatId = chatId;
        this.head = head;
    }

    public String getUserId() {
        return userId;
    }

    public String getChatId() {
        return chatId;
    }

    public Head getHead() {
        return head;
    }
}
