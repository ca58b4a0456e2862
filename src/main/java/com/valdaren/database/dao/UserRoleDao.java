/*
 * Maps UserRole rows of tab_user_role for greenDAO and answers the one relation query that
 * UserInfo needs. Reading and writing work as in the other DAOs: ordinals give the column order,
 * null fields are bound as NULL, and the row id becomes localid after insert. USERID holds the kid
 * of the owning UserInfo, so one user can have any number of role rows. _queryUserInfo_Roles finds
 * them through a prepared query that is built once and reused with a new parameter.
 */
package com.valdaren.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valdaren.database.entity.UserRole;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserRoleDao extends AbstractDao<UserRole, Long> {

    public static final String TABLENAME = "tab_user_role";

    /**
     * Properties of entity UserRole.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Localid = new Property(0, Long.class, "localid", true, "_id");
        public final static Property Userid = new Property(1, Long.class, "userid", false, "USERID");
        public final static Property Role = new Property(2, String.class, "role", false, "ROLE");
    }

    /**
     * Built on first use by _queryUserInfo_Roles; the user's kid is its only parameter.
     */
    private Query<UserRole> userInfo_RolesQuery;

    public UserRoleDao(DaoConfig config) {
        super(config);
    }

    public UserRoleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps deleted role ids from being reused. USERID has no foreign key or
        // index, so the link to a user exists only through the query below.
        db.execSQL("CREATE TABLE " + constraint + "\"tab_user_role\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localid
                "\"USERID\" INTEGER," + // 1: userid
                "\"ROLE\" TEXT);"); // 2: role
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tab_user_role\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRole entity) {
        // Unbound parameters are NULL after clearing, so a role with no userid is stored as NULL
        // and is never returned by the relation query, because USERID = NULL matches nothing.
        stmt.clearBindings();

        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(2, userid);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRole entity) {
        stmt.clearBindings();

        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(2, userid);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRole readEntity(Cursor cursor, int offset) {
        UserRole entity = new UserRole( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localid
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // role
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRole entity, int offset) {
        entity.setLocalid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRole(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserRole entity, long rowId) {
        // Copies the row id into localid, so that later updates and deletes of this entity address
        // the new row.
        entity.setLocalid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRole entity) {
        if (entity != null) {
            return entity.getLocalid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRole entity) {
        return entity.getLocalid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "roles" to-many relationship of UserInfo: the rows whose
     * userid equals the given user kid, as a parameter of the prepared query.
     */
    public List<UserRole> _queryUserInfo_Roles(Long userid) {
        // Building under the DAO's lock keeps two threads from both creating the query; only the
        // first caller builds it.
        synchronized (this) {
            if (userInfo_RolesQuery == null) {
                QueryBuilder<UserRole> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder parameter at index 0; the real value is supplied
                // on each call through setParameter below.
                queryBuilder.where(Properties.Userid.eq(null));
                userInfo_RolesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter here cannot change a query another thread is running.
        Query<UserRole> query = userInfo_RolesQuery.forCurrentThread();
        // A null userid binds NULL, which matches no row, so the result is an empty list; userid 7
        // returns every role row whose USERID is 7.
        query.setParameter(0, userid);
        // Runs the query now and returns a new list on each call; UserInfo.getRoles keeps the
        // first one it receives.
        return query.list();
    }

}
