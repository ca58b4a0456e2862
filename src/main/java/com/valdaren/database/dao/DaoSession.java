/*
 * Builds the four DAOs for one open database and registers each under its entity class, so that
 * greenDAO session calls such as insert or load on an entity reach the right DAO. With
 * IdentityScopeType.Session, which DaoMaster.newSession passes, loading the same key twice within
 * one session returns the same object.
 */
package com.valdaren.database.dao;

import com.valdaren.database.entity.AuthToken;
import com.valdaren.database.entity.DbProduct;
import com.valdaren.database.entity.UserInfo;
import com.valdaren.database.entity.UserRole;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity type, each with its own copy of the DaoConfig and an identity scope of
 * the given type.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig authTokenDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userRoleDaoConfig;
    private final DaoConfig dbProductDaoConfig;

    private final AuthTokenDao authTokenDao;
    private final UserInfoDao userInfoDao;
    private final UserRoleDao userRoleDao;
    private final DbProductDao dbProductDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from any other session built from
        // the same DaoMaster. The scope must be set before the DAO below is built, because the DAO
        // takes its identity scope from the config when it is constructed.
        authTokenDaoConfig = daoConfigMap.get(AuthTokenDao.class).clone();
        authTokenDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        userRoleDaoConfig = daoConfigMap.get(UserRoleDao.class).clone();
        userRoleDaoConfig.initIdentityScope(type);

        dbProductDaoConfig = daoConfigMap.get(DbProductDao.class).clone();
        dbProductDaoConfig.initIdentityScope(type);

        authTokenDao = new AuthTokenDao(authTokenDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userRoleDao = new UserRoleDao(userRoleDaoConfig, this);
        dbProductDao = new DbProductDao(dbProductDaoConfig, this);

        // registerDao lets the session's generic methods find a DAO from an entity's class.
        registerDao(AuthToken.class, authTokenDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserRole.class, userRoleDao);
        registerDao(DbProduct.class, dbProductDao);
    }

    public AuthTokenDao getAuthTokenDao() {
        return authTokenDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public UserRoleDao getUserRoleDao() {
        return userRoleDao;
    }

    public DbProductDao getDbProductDao() {
        return dbProductDao;
    }

}
