/*
 * Maps UserInfo objects to tab_user_info rows for greenDAO, with the same column handling as
 * AuthTokenDao but for four columns. It also hands the owning DaoSession to every entity it loads
 * or inserts. That session is what lets UserInfo.getRoles later query UserRoleDao, so an entity
 * made with new and never inserted has none. kid is the key and is also the value that UserRole
 * rows point to.
 */
package com.valdaren.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valdaren.database.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "tab_user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column order: offset + n in readEntity and bind index n + 1, so
         * UserPhone at 3 binds at index 4.
         */
        public final static Property Kid = new Property(0, Long.class, "kid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserNickName = new Property(2, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property UserPhone = new Property(3, String.class, "userPhone", false, "USER_PHONE");
    }

    /**
     * Handed to every attached UserInfo, so that getRoles() can reach the UserRoleDao.
     */
    private DaoSession daoSession;

    /**
     * Built this way, daoSession stays null and attachEntity passes null to the entities, so
     * getRoles on them throws DaoException.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT: it is still the row id, and SQLite
        // fills it when kid is null, but it may reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"tab_user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: kid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NICK_NAME\" TEXT," + // 2: userNickName
                "\"USER_PHONE\" TEXT);"); // 3: userPhone
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tab_user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing leaves every parameter NULL until it is bound, so a null field is stored as
        // NULL rather than as a value left from the previously bound entity.
        stmt.clearBindings();

        Long kid = entity.getKid();
        if (kid != null) {
            stmt.bindLong(1, kid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Twin of the overload above for the Android statement type; a new column needs the same
        // change in both.
        stmt.clearBindings();

        Long kid = entity.getKid();
        if (kid != null) {
            stmt.bindLong(1, kid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
    }

    @Override
    protected final void attachEntity(UserInfo entity) {
        // Runs for every loaded or inserted entity.
        super.attachEntity(entity);
        // Without this step, a UserInfo read from the database could not resolve its roles.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity through its four-argument constructor; roles is not read here and
        // stays null until getRoles loads it.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // kid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userPhone
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites all four columns in place, as on refresh. The cached roles list is left
        // untouched, so it can still hold the rows loaded earlier.
        entity.setKid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Copies the new row id into kid, which equals _id for an INTEGER PRIMARY KEY column.
        entity.setKid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getKid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getKid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
