/*
 * Maps ChatListInfoDb objects to rows of the CHAT_LIST_INFO_DB SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long _id column. Column positions are shared by several
 * places that must agree: the Property ordinals, the column order in createTable, the 1-based bind
 * indexes in both bindValues overloads, and the 0-based cursor offsets in both readEntity
 * overloads. Writing goes from entity through bindValues into a prepared statement. Reading goes
 * from a cursor through readEntity, with readKey fetching the key alone and updateKeyAfterInsert
 * copying the row id SQLite assigned back into the entity.
 */
package com.calleno.im_lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LIST_INFO_DB".
 */
public class ChatListInfoDbDao extends AbstractDao<ChatListInfoDb, java.lang.Long> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the name out literally, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CHAT_LIST_INFO_DB";

    /**
     * Properties of entity ChatListInfoDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n here is cursor column offset + n and bind index n + 1; for example UserId has
         * ordinal 1, is read at offset + 1 and bound at index 2. Only _id is flagged as the
         * primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property ChatUserHeadUrl = new Property(3, String.class, "chatUserHeadUrl", false, "CHAT_USER_HEAD_URL");
        public final static Property ChatContentNewMsg = new Property(4, String.class, "chatContentNewMsg", false, "CHAT_CONTENT_NEW_MSG");
        /**
         * A boolean property kept in an INTEGER column: written as 1 or 0, read back as true for
         * any nonzero value.
         */
        public final static Property IsGroup = new Property(5, boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ChatUserNickName = new Property(7, String.class, "chatUserNickName", false, "CHAT_USER_NICK_NAME");
        public final static Property TargetId = new Property(8, String.class, "targetId", false, "TARGET_ID");
        /**
         * Primitive-typed properties such as msgId and the int fields map to NOT NULL columns,
         * since a primitive can't hold null and is always bound.
         */
        public final static Property MsgId = new Property(9, long.class, "msgId", false, "MSG_ID");
        public final static Property UnReadMsgCount = new Property(10, int.class, "unReadMsgCount", false, "UN_READ_MSG_COUNT");
        public final static Property ContentType = new Property(11, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property MsgType = new Property(12, int.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgStatus = new Property(13, int.class, "msgStatus", false, "MSG_STATUS");
        public final static Property GroupType = new Property(14, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property IsCus = new Property(15, int.class, "isCus", false, "IS_CUS");
        public final static Property GroupName = new Property(16, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupBusinessType = new Property(17, int.class, "groupBusinessType", false, "GROUP_BUSINESS_TYPE");
        public final static Property GroupUserInfo = new Property(18, String.class, "groupUserInfo", false, "GROUP_USER_INFO");
        public final static Property GroupDealStatus = new Property(19, String.class, "groupDealStatus", false, "GROUP_DEAL_STATUS");
    }


    public ChatListInfoDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the DaoSession to the base class.
     */
    public ChatListInfoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "CHAT_LIST_INFO_DB" (...), so running it against an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert with
        // _id left unbound gets a new id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CHAT_ID\" TEXT," + // 2: chatId
                "\"CHAT_USER_HEAD_URL\" TEXT," + // 3: chatUserHeadUrl
                "\"CHAT_CONTENT_NEW_MSG\" TEXT," + // 4: chatContentNewMsg
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 5: isGroup
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"CHAT_USER_NICK_NAME\" TEXT," + // 7: chatUserNickName
                "\"TARGET_ID\" TEXT," + // 8: targetId
                "\"MSG_ID\" INTEGER NOT NULL ," + // 9: msgId
                "\"UN_READ_MSG_COUNT\" INTEGER NOT NULL ," + // 10: unReadMsgCount
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 11: contentType
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 12: msgType
                "\"MSG_STATUS\" INTEGER NOT NULL ," + // 13: msgStatus
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 14: groupType
                "\"IS_CUS\" INTEGER NOT NULL ," + // 15: isCus
                "\"GROUP_NAME\" TEXT," + // 16: groupName
                "\"GROUP_BUSINESS_TYPE\" INTEGER NOT NULL ," + // 17: groupBusinessType
                "\"GROUP_USER_INFO\" TEXT," + // 18: groupUserInfo
                "\"GROUP_DEAL_STATUS\" TEXT);"); // 19: groupDealStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same flag pattern as createTable: with ifExists false the drop fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListInfoDb entity) {
        // Clears values left from the previous entity on a reused statement; without this, a null
        // field skipped below would still carry the old value instead of being written as NULL.
        stmt.clearBindings();
 
        // Null object fields are left unbound and so are stored as NULL; for _id this lets SQLite
        // assign the key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String chatUserHeadUrl = entity.getChatUserHeadUrl();
        if (chatUserHeadUrl != null) {
            stmt.bindString(4, chatUserHeadUrl);
        }
 
        String chatContentNewMsg = entity.getChatContentNewMsg();
        if (chatContentNewMsg != null) {
            stmt.bindString(5, chatContentNewMsg);
        }
        // true is stored as 1 and false as 0, matching the != 0 test in readEntity.
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String chatUserNickName = entity.getChatUserNickName();
        if (chatUserNickName != null) {
            stmt.bindString(8, chatUserNickName);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(9, targetId);
        }
        // Primitive fields are bound without a null check; the int values widen to long for
        // bindLong.
        stmt.bindLong(10, entity.getMsgId());
        stmt.bindLong(11, entity.getUnReadMsgCount());
        stmt.bindLong(12, entity.getContentType());
        stmt.bindLong(13, entity.getMsgType());
        stmt.bindLong(14, entity.getMsgStatus());
        stmt.bindLong(15, entity.getGroupType());
        stmt.bindLong(16, entity.getIsCus());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(17, groupName);
        }
        stmt.bindLong(18, entity.getGroupBusinessType());
 
        String groupUserInfo = entity.getGroupUserInfo();
        if (groupUserInfo != null) {
            stmt.bindString(19, groupUserInfo);
        }
 
        String groupDealStatus = entity.getGroupDealStatus();
        if (groupDealStatus != null) {
            // Index 20 is the last placeholder, one above the groupDealStatus ordinal 19.
            stmt.bindString(20, groupDealStatus);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public java.lang.Long getKey(ChatListInfoDb entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean hasKey(ChatListInfoDb entity) {
        // An entity has a key exactly when its _id is non-null, the same test bindValues uses to
        // decide whether to bind index 1.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public java.lang.Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so with offset 3 the key is read from cursor column 3
        // and groupDealStatus would be at column 22; SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final java.lang.Long updateKeyAfterInsert(ChatListInfoDb entity, long rowId) {
        // Stores the row id returned by the insert into the entity, so later getKey and hasKey
        // calls see it, and returns the same value as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public ChatListInfoDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match the column order; TEXT columns and the key turn SQL NULL into Java null, while
        // primitive columns are read directly.
        ChatListInfoDb entity = new ChatListInfoDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatUserHeadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatContentNewMsg
            cursor.getShort(offset + 5) != 0, // isGroup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chatUserNickName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // targetId
            cursor.getLong(offset + 9), // msgId
            cursor.getInt(offset + 10), // unReadMsgCount
            cursor.getInt(offset + 11), // contentType
            cursor.getInt(offset + 12), // msgType
            cursor.getInt(offset + 13), // msgStatus
            cursor.getInt(offset + 14), // groupType
            cursor.getInt(offset + 15), // isCus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupName
            cursor.getInt(offset + 17), // groupBusinessType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupUserInfo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // groupDealStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatListInfoDb entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructing
        // overload; a column added to one overload must be added to the other.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatUserHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatContentNewMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsGroup(cursor.getShort(offset + 5) != 0);
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatUserNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTargetId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgId(cursor.getLong(offset + 9));
        entity.setUnReadMsgCount(cursor.getInt(offset + 10));
        entity.setContentType(cursor.getInt(offset + 11));
        entity.setMsgType(cursor.getInt(offset + 12));
        entity.setMsgStatus(cursor.getInt(offset + 13));
        entity.setGroupType(cursor.getInt(offset + 14));
        entity.setIsCus(cursor.getInt(offset + 15));
        entity.setGroupName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupBusinessType(cursor.getInt(offset + 17));
        entity.setGroupUserInfo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupDealStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatListInfoDb entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; any
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String chatUserHeadUrl = entity.getChatUserHeadUrl();
        if (chatUserHeadUrl != null) {
            stmt.bindString(4, chatUserHeadUrl);
        }
 
        String chatContentNewMsg = entity.getChatContentNewMsg();
        if (chatContentNewMsg != null) {
            stmt.bindString(5, chatContentNewMsg);
        }
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String chatUserNickName = entity.getChatUserNickName();
        if (chatUserNickName != null) {
            stmt.bindString(8, chatUserNickName);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(9, targetId);
        }
        stmt.bindLong(10, entity.getMsgId());
        stmt.bindLong(11, entity.getUnReadMsgCount());
        stmt.bindLong(12, entity.getContentType());
        stmt.bindLong(13, entity.getMsgType());
        stmt.bindLong(14, entity.getMsgStatus());
        stmt.bindLong(15, entity.getGroupType());
        stmt.bindLong(16, entity.getIsCus());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(17, groupName);
        }
        stmt.bindLong(18, entity.getGroupBusinessType());
 
        String groupUserInfo = entity.getGroupUserInfo();
        if (groupUserInfo != null) {
            stmt.bindString(19, groupUserInfo);
        }
 
        String groupDealStatus = entity.getGroupDealStatus();
        if (groupDealStatus != null) {
            stmt.bindString(20, groupDealStatus);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
}
