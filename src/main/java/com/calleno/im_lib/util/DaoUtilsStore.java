/*
 * Eager singleton holding one CommonDaoUtils for the chat list table and one for the chat message
 * table, both built over the DaoSession from DaoManager. Because the instance is created when the
 * class initializes, DaoManager must already be able to return a session before getInstance is
 * first called. close delegates to DaoManager, while the two helpers keep the session reference
 * they took at construction.
 */
package com.calleno.im_lib.util;

import com.calleno.im_lib.client.DaoManager;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatListInfoDbDao;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.ChatMsgListDbDao;

public class DaoUtilsStore {

    /**
     * Created during class initialization, so construction happens once and needs no locking.
     */
    private static volatile DaoUtilsStore instance = new DaoUtilsStore();

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    private CommonDaoUtils<ChatListInfoDb> chatListDaoUtils;
    private CommonDaoUtils<ChatMsgListDb> chatMsgListDaoUtils;

    private DaoUtilsStore() {
        Class<ChatListInfoDb> chatListInfoDbClass = ChatListInfoDb.class;
        DaoManager manager = DaoManager.getInstance();
        ChatListInfoDbDao chatListInfoDbDao = manager.getDaoSession().getChatListInfoDbDao();
        chatListDaoUtils = new CommonDaoUtils<ChatListInfoDb>(chatListInfoDbClass, chatListInfoDbDao);

        Class<ChatMsgListDb> chatMsgListDbClass = ChatMsgListDb.class;
        ChatMsgListDbDao chatMsgListDbDao = manager.getDaoSession().getChatMsgListDbDao();
        chatMsgListDaoUtils = new CommonDaoUtils<ChatMsgListDb>(chatMsgListDbClass, chatMsgListDbDao);
    }

    public void close() {
        DaoManager manager = DaoManager.getInstance();
        manager.closeConnection();
    }

    public void deleteAll() {
        if (chatListDaoUtils!=null){
            // Each helper catches its own failure, so the message table is still cleared if the
            // chat list delete fails.
            chatListDaoUtils.deleteAll();
        }
        if (chatMsgListDaoUtils!=null){
            chatMsgListDaoUtils.deleteAll();
        }
    }

    public CommonDaoUtils<ChatListInfoDb> getChatListDaoUtils() {
        return chatListDaoUtils;
    }

    public CommonDaoUtils<ChatMsgListDb> getChatMsgListDaoUtils() {
        return chatMsgListDaoUtils;
    }

}
