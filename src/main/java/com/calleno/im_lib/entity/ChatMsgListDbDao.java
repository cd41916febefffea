/*
 * Maps ChatMsgListDb objects to and from rows of the CHAT_MSG_LIST_DB SQLite table through
 * greenDAO's AbstractDao, keyed by a Long held in the _id column. createTable and dropTable manage
 * the schema. The two bindValues methods write an entity into a statement by 1-based parameter
 * index, and readKey and both readEntity methods read a row back by 0-based cursor column offset.
 * The CREATE column order, the bind indexes, the cursor offsets and the Properties ordinals all
 * follow one sequence, so a column change must be made in all four places. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.calleno.im_lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 聊天消息列表 (对应数据库表)
 */
public class ChatMsgListDbDao extends AbstractDao<ChatMsgListDb, Long> {
    /**
     * createTable and dropTable spell the table name as literal strings rather than reading this
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "CHAT_MSG_LIST_DB";
    /**
     * DaoSession uses this constructor so the DAO can reach its session; the config it passes
     * already carries that session's identity scope.
     */
    public ChatMsgListDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    public ChatMsgListDbDao(DaoConfig config) {
        super(config);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, CREATE fails with an SQL error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so inserting with a NULL key
        // lets SQLite assign it. Columns backed by Java primitives are NOT NULL, while text
        // columns and _id accept NULL. The number after each colon is the cursor column index and
        // Properties ordinal; the bind parameter is that number plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_LIST_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _msgId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CHAT_ID\" TEXT," + // 2: chatId
                "\"SEND_USER_ID\" TEXT," + // 3: sendUserId
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 4: targetId
                "\"CHAT_USER_HEAD_URL\" TEXT," + // 5: chatUserHeadUrl
                "\"CHAT_SEND_NICK_NAME\" TEXT," + // 6: chatSendNickName
                "\"CHAT_CONTENT_MSG\" TEXT," + // 7: chatContentMsg
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 9: isGroup
                "\"IS_CUS\" INTEGER NOT NULL ," + // 10: isCus
                "\"EXTRA_PARAM\" TEXT," + // 11: extraParam
                "\"BUSINESS_TYPE\" INTEGER NOT NULL ," + // 12: businessType
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 13: readStatus
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 14: msgType
                "\"MSG_STATUS\" INTEGER NOT NULL ," + // 15: msgStatus
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 16: contentType
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 17: groupType
                "\"GROUP_NAME\" TEXT," + // 18: groupName
                "\"GROUP_BUSINESS_TYPE\" INTEGER NOT NULL );"); // 19: groupBusinessType
    }
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_LIST_DB\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgListDb entity) {
        // Null strings and a null key are skipped below, so clearing first makes those parameters
        // NULL instead of keeping values from the entity last bound to a reused statement.
        stmt.clearBindings();
 
        Long _msgId = entity.get_msgId();
        // Leaving parameter 1 unbound for a new entity stores NULL, so SQLite picks the rowid that
        // updateKeyAfterInsert then writes back.
        if (_msgId != null) {
            stmt.bindLong(1, _msgId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(4, sendUserId);
        }
        // targetId is a primitive long, so it is bound on every call and satisfies the NOT NULL
        // column.
        stmt.bindLong(5, entity.getTargetId());
 
        String chatUserHeadUrl = entity.getChatUserHeadUrl();
        if (chatUserHeadUrl != null) {
            stmt.bindString(6, chatUserHeadUrl);
        }
 
        String chatSendNickName = entity.getChatSendNickName();
        if (chatSendNickName != null) {
            stmt.bindString(7, chatSendNickName);
        }
 
        String chatContentMsg = entity.getChatContentMsg();
        if (chatContentMsg != null) {
            stmt.bindString(8, chatContentMsg);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(10, entity.getIsGroup() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsCus() ? 1L: 0L);
 
        String extraParam = entity.getExtraParam();
        if (extraParam != null) {
            stmt.bindString(12, extraParam);
        }
        // These int getters are widened to long for bindLong; each matches a NOT NULL INTEGER
        // column.
        stmt.bindLong(13, entity.getBusinessType());
        stmt.bindLong(14, entity.getReadStatus());
        stmt.bindLong(15, entity.getMsgType());
        stmt.bindLong(16, entity.getMsgStatus());
        stmt.bindLong(17, entity.getContentType());
        stmt.bindLong(18, entity.getGroupType());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(19, groupName);
        }
        // Parameter 20 is the last one and corresponds to cursor offset 19 (groupBusinessType),
        // keeping the plus-one relation between bind index and column index.
        stmt.bindLong(20, entity.getGroupBusinessType());
    }
    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement;
     * greenDAO calls whichever fits the database in use, so both bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgListDb entity) {
        stmt.clearBindings();
 
        Long _msgId = entity.get_msgId();
        if (_msgId != null) {
            stmt.bindLong(1, _msgId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(4, sendUserId);
        }
        stmt.bindLong(5, entity.getTargetId());
 
        String chatUserHeadUrl = entity.getChatUserHeadUrl();
        if (chatUserHeadUrl != null) {
            stmt.bindString(6, chatUserHeadUrl);
        }
 
        String chatSendNickName = entity.getChatSendNickName();
        if (chatSendNickName != null) {
            stmt.bindString(7, chatSendNickName);
        }
 
        String chatContentMsg = entity.getChatContentMsg();
        if (chatContentMsg != null) {
            stmt.bindString(8, chatContentMsg);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getIsGroup() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsCus() ? 1L: 0L);
 
        String extraParam = entity.getExtraParam();
        if (extraParam != null) {
            stmt.bindString(12, extraParam);
        }
        stmt.bindLong(13, entity.getBusinessType());
        stmt.bindLong(14, entity.getReadStatus());
        stmt.bindLong(15, entity.getMsgType());
        stmt.bindLong(16, entity.getMsgStatus());
        stmt.bindLong(17, entity.getContentType());
        stmt.bindLong(18, entity.getGroupType());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(19, groupName);
        }
        stmt.bindLong(20, entity.getGroupBusinessType());
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and it is nonzero when
        // the row is part of a wider result. A NULL in column offset+0 yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public ChatMsgListDb readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Nullable columns are checked with isNull, and NOT NULL
        // columns are read directly. For example, a row with IS_GROUP 1 and GROUP_NAME NULL gives
        // isGroup true and groupName null.
        ChatMsgListDb entity = new ChatMsgListDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendUserId
            cursor.getLong(offset + 4), // targetId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatUserHeadUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chatSendNickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chatContentMsg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.getShort(offset + 9) != 0, // isGroup
            cursor.getShort(offset + 10) != 0, // isCus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extraParam
            cursor.getInt(offset + 12), // businessType
            cursor.getInt(offset + 13), // readStatus
            cursor.getInt(offset + 14), // msgType
            cursor.getInt(offset + 15), // msgStatus
            cursor.getInt(offset + 16), // contentType
            cursor.getInt(offset + 17), // groupType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupName
            cursor.getInt(offset + 19) // groupBusinessType
        );
        // The caller receives a new instance, while the three-argument overload below overwrites
        // an existing one.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMsgListDb entity, int offset) {
        entity.set_msgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetId(cursor.getLong(offset + 4));
        entity.setChatUserHeadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatSendNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatContentMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 treats any stored nonzero value as true, for example 1 gives true and
        // 0 gives false.
        entity.setIsGroup(cursor.getShort(offset + 9) != 0);
        entity.setIsCus(cursor.getShort(offset + 10) != 0);
        entity.setExtraParam(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBusinessType(cursor.getInt(offset + 12));
        entity.setReadStatus(cursor.getInt(offset + 13));
        entity.setMsgType(cursor.getInt(offset + 14));
        entity.setMsgStatus(cursor.getInt(offset + 15));
        entity.setContentType(cursor.getInt(offset + 16));
        entity.setGroupType(cursor.getInt(offset + 17));
        entity.setGroupName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupBusinessType(cursor.getInt(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgListDb entity, long rowId) {
        entity.set_msgId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(ChatMsgListDb entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_msgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMsgListDb entity) {
        // True once _msgId is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.get_msgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each Property gives an ordinal, the Java type, the field name, a primary-key flag and the
     * column name. Each ordinal equals the column's cursor offset, and these constants are what
     * query conditions reference.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, and its column is _id rather than an
         * upper-case field name.
         */
        public final static Property _msgId = new Property(0, Long.class, "_msgId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property SendUserId = new Property(3, String.class, "sendUserId", false, "SEND_USER_ID");
        /**
         * long.class, not Long.class, marks this as a primitive field, which matches the NOT NULL
         * TARGET_ID column and the unconditional bind.
         */
        public final static Property TargetId = new Property(4, long.class, "targetId", false, "TARGET_ID");
        public final static Property ChatUserHeadUrl = new Property(5, String.class, "chatUserHeadUrl", false, "CHAT_USER_HEAD_URL");
        public final static Property ChatSendNickName = new Property(6, String.class, "chatSendNickName", false, "CHAT_SEND_NICK_NAME");
        public final static Property ChatContentMsg = new Property(7, String.class, "chatContentMsg", false, "CHAT_CONTENT_MSG");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        /**
         * boolean.class columns hold 0 or 1 in SQLite, so query conditions on this property
         * compare against those stored integers.
         */
        public final static Property IsGroup = new Property(9, boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property IsCus = new Property(10, boolean.class, "isCus", false, "IS_CUS");
        public final static Property ExtraParam = new Property(11, String.class, "extraParam", false, "EXTRA_PARAM");
        public final static Property BusinessType = new Property(12, int.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property ReadStatus = new Property(13, int.class, "readStatus", false, "READ_STATUS");
        public final static Property MsgType = new Property(14, int.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgStatus = new Property(15, int.class, "msgStatus", false, "MSG_STATUS");
        public final static Property ContentType = new Property(16, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property GroupType = new Property(17, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupName = new Property(18, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupBusinessType = new Property(19, int.class, "groupBusinessType", false, "GROUP_BUSINESS_TYPE");
    }

}
