/*
 * Carries a conversation record together with a Head. Both are fixed at construction and exposed
 * through getters only.
 */
package com.brivania.help_cat.model.bus;

import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.Head;

/**
 * A conversation changed by a sent or received message.
 */
public class ConversationListRefreshBus {

    private ChatListInfoDb chatListInfoDb;
    private Head head;

    /**
     * Either argument may be null; the constructor stores both without checks.
     */
    public ConversationListRefreshBus(ChatListInfoDb chatListInfoDb, Head head) {
        this.chatListInfoDb = chatListInfoDb;
        this.head = head;
    }

    public ChatListInfoDb getChatListInfoDb() {
        return chatListInfoDb;
    }

    public Head getHead() {
        return head;
    }
}
