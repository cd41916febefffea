package com.calleno.im_lib.client;

import com.blankj.utilcode.util.Utils;
import com.calleno.im_lib.entity.DaoMaster;
import com.calleno.im_lib.entity.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the one session on the chat database, opened on first use with the application context.
 */
public class DaoManager {
    private static final String DB_NAME = "im_chat.db";
    private static volatile DaoManager instance;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * No identity scope: MessageBuilder mixes raw UPDATEs with entity reads, and cached entities
     * would hide those updates.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(Utils.getApp(), DB_NAME).getWritableDb());
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    /**
     * The DAOs built on this session are kept and used again after this call, so the database
     * stays open; only what the session holds in memory is let go.
     */
    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }
}
