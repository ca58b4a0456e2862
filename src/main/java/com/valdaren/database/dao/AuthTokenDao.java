/*
 * Maps AuthToken objects to rows of the tab_auth_token SQLite table for greenDAO. Properties fix
 * each field's column position, and createTable and dropTable shape the table. The two bindValues
 * overloads write an entity into an insert or update statement, and the readEntity overloads turn
 * a cursor row back into an entity. After an insert, the new row id is copied into localid, which
 * then keys later updates, loads and the session's identity scope.
 */
package com.valdaren.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valdaren.database.entity.AuthToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AuthTokenDao extends AbstractDao<AuthToken, Long> {

    public static final String TABLENAME = "tab_auth_token";

    /**
     * Properties of entity AuthToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it is the cursor offset in
         * readEntity and one less than the bind index in bindValues, so Token at 1 is read from
         * offset + 1 and bound at index 2. Any reordering here needs the same change in
         * createTable, bindValues and readEntity.
         */
        public final static Property Localid = new Property(0, Long.class, "localid", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property RefreshToken = new Property(2, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property ExpireAt = new Property(3, Long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property Frozen = new Property(4, Boolean.class, "frozen", false, "FROZEN");
        public final static Property RefreshTokenFlag = new Property(5, Boolean.class, "refreshTokenFlag", false, "REFRESH_TOKEN_FLAG");
        public final static Property RefreshExpireAt = new Property(6, Long.class, "refreshExpireAt", false, "REFRESH_EXPIRE_AT");
    }

    public AuthTokenDao(DaoConfig config) {
        super(config);
    }

    public AuthTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database does nothing
        // instead of failing with an SQL error; DevOpenHelper passes false because it calls this
        // only for a new file or right after dropping.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when localid is null and
        // never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"tab_auth_token\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localid
                "\"TOKEN\" TEXT," + // 1: token
                "\"REFRESH_TOKEN\" TEXT," + // 2: refreshToken
                "\"EXPIRE_AT\" INTEGER," + // 3: expireAt
                "\"FROZEN\" INTEGER," + // 4: frozen
                "\"REFRESH_TOKEN_FLAG\" INTEGER," + // 5: refreshTokenFlag
                "\"REFRESH_EXPIRE_AT\" INTEGER);"); // 6: refreshExpireAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tab_auth_token\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthToken entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null field would otherwise keep the previous entity's value, while a cleared one is
        // written as NULL. A null localid therefore lets SQLite choose the key.
        stmt.clearBindings();

        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }

        Long expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindLong(4, expireAt);
        }

        // Booleans are stored as 1 / 0.
        Boolean frozen = entity.getFrozen();
        if (frozen != null) {
            stmt.bindLong(5, frozen ? 1L : 0L);
        }

        Boolean refreshTokenFlag = entity.getRefreshTokenFlag();
        if (refreshTokenFlag != null) {
            stmt.bindLong(6, refreshTokenFlag ? 1L : 0L);
        }

        Long refreshExpireAt = entity.getRefreshExpireAt();
        if (refreshExpireAt != null) {
            stmt.bindLong(7, refreshExpireAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthToken entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type;
        // both must change together when a column changes.
        stmt.clearBindings();

        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }

        Long expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindLong(4, expireAt);
        }

        Boolean frozen = entity.getFrozen();
        if (frozen != null) {
            stmt.bindLong(5, frozen ? 1L : 0L);
        }

        Boolean refreshTokenFlag = entity.getRefreshTokenFlag();
        if (refreshTokenFlag != null) {
            stmt.bindLong(6, refreshTokenFlag ? 1L : 0L);
        }

        Long refreshExpireAt = entity.getRefreshExpireAt();
        if (refreshExpireAt != null) {
            stmt.bindLong(7, refreshExpireAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so greenDAO can look for an already loaded entity in its
        // identity scope before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuthToken readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so that NULL comes back as null, not as 0 or false; a
        // stored 1 reads as true and 0 as false.
        AuthToken entity = new AuthToken( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refreshToken
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // expireAt
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // frozen
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // refreshTokenFlag
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // refreshExpireAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthToken entity, int offset) {
        // Fills an existing entity in place, as when refreshing it from the database; every field
        // is overwritten, with null where the column is NULL.
        entity.setLocalid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefreshToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpireAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFrozen(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRefreshTokenFlag(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRefreshExpireAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuthToken entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which equals _id because an INTEGER
        // PRIMARY KEY column is the row id.
        entity.setLocalid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuthToken entity) {
        if (entity != null) {
            return entity.getLocalid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthToken entity) {
        // Unlike getKey, this expects a non-null entity; a null localid means the row has not been
        // inserted yet.
        return entity.getLocalid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
