/*
 * Holds one DAO per table for a single unit of work. It clones the master's config for each DAO
 * and gives that clone its own identity scope, so cached entities are not shared between sessions.
 * It registers each DAO under its entity class so session-level operations can find it. clear()
 * empties both caches without touching the database.
 */
package com.calleno.im_lib.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatListInfoDbDaoConfig;
    private final DaoConfig chatMsgListDbDaoConfig;

    private final ChatListInfoDbDao chatListInfoDbDao;
    private final ChatMsgListDbDao chatMsgListDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config or other
        // sessions' caches.
        chatListInfoDbDaoConfig = daoConfigMap.get(ChatListInfoDbDao.class).clone();
        chatListInfoDbDaoConfig.initIdentityScope(type);

        chatMsgListDbDaoConfig = daoConfigMap.get(ChatMsgListDbDao.class).clone();
        chatMsgListDbDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach the session that owns it.
        chatListInfoDbDao = new ChatListInfoDbDao(chatListInfoDbDaoConfig, this);
        chatMsgListDbDao = new ChatMsgListDbDao(chatMsgListDbDaoConfig, this);

        // Maps each entity class to its DAO so generic session operations on an entity dispatch to
        // the right table.
        registerDao(ChatListInfoDb.class, chatListInfoDbDao);
        registerDao(ChatMsgListDb.class, chatMsgListDbDao);
    }
    
    /**
     * Later loads read fresh rows from the database instead of returning previously cached
     * objects.
     */
    public void clear() {
        chatListInfoDbDaoConfig.clearIdentityScope();
        chatMsgListDbDaoConfig.clearIdentityScope();
    }

    public ChatListInfoDbDao getChatListInfoDbDao() {
        return chatListInfoDbDao;
    }

    public ChatMsgListDbDao getChatMsgListDbDao() {
        return chatMsgListDbDao;
    }

}
