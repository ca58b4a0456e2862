package com.valdaren.database.entity;

import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.dao.UserRoleDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Stored logged-in user. kid is the row key; LoginServ sets it from the numeric userId when it is
 * missing, and the user's UserRole rows carry the same value in userid.
 */
public class UserInfo {

    private Long kid;
    private String userId;
    private String userNickName;
    private String userPhone;

    /**
     * Loaded on the first getRoles() call and kept afterwards.
     */
    private List<UserRole> roles;

    /**
     * Set by UserInfoDao when the entity is loaded or inserted; getRoles() reads through it.
     * Transient, so Gson leaves it out.
     */
    private transient DaoSession daoSession;

    public UserInfo(Long kid, String userId, String userNickName, String userPhone) {
        this.kid = kid;
        this.userId = userId;
        this.userNickName = userNickName;
        this.userPhone = userPhone;
    }

    public UserInfo() {
    }

    public Long getKid() {
        return this.kid;
    }

    public void setKid(Long kid) {
        this.kid = kid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * To-many relation: the UserRole rows whose userid equals kid. Resolved once; later calls
     * return the same list. Throws DaoException for an entity that was never loaded or inserted
     * through a DaoSession.
     */
    public List<UserRole> getRoles() {
        if (roles == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserRoleDao targetDao = daoSession.getUserRoleDao();
            List<UserRole> rolesNew = targetDao._queryUserInfo_Roles(kid);
            synchronized (this) {
                if (roles == null) {
                    roles = rolesNew;
                }
            }
        }
        return roles;
    }

    /**
     * Called by UserInfoDao.attachEntity.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
