/*
 * Keeps the signed-in session in three DAO tables (token, user, roles) and a shared-preferences
 * entry under "cooperationInfo". It also pushes the stored token into TokenCache. saveLoginInfo
 * wipes all of this state through clearUserData before writing the new state, so the reads that
 * take the first row see only the latest login. initTokenIfNecessary reloads the stored token and
 * user into TokenCache. refreshToken(RefreshTokenVo) only updates the stored token row.
 */
package com.valdaren.database.server;

import android.util.Log;

import com.google.gson.Gson;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.entity.AuthToken;
import com.valdaren.database.entity.CooperationManagerLoginAuth;
import com.valdaren.database.entity.UserInfo;
import com.valdaren.database.entity.UserRole;
import com.valdaren.database.sp.DataSPUtils;
import com.valdaren.network.http.model.RefreshTokenVo;
import com.valdaren.network.http.token.HttpHeader;
import com.valdaren.network.http.token.TokenCache;

import java.util.List;

public class LoginServ {

    /**
     * The single session that every read, write and delete in this class goes through.
     */
    private DaoSession daoSession;

    public LoginServ(DaoSession session) {
        daoSession = session;
    }

    /**
     * Returns the first row of the token table. saveLoginInfo clears the table before inserting
     * one token, so after a save this is that token.
     */
    public AuthToken getLoginAuthInfo() {
        List<AuthToken> authTokens = daoSession.getAuthTokenDao().loadAll();
        if (authTokens != null && authTokens.size() > 0) {
            return authTokens.get(0);
        }

        return null;
    }

    /**
     * Checks only the user table, so a stored user with no token row still counts as logged in.
     */
    public boolean isLogin() {
        List<UserInfo> userInfo = daoSession.getUserInfoDao().loadAll();
        return userInfo != null && userInfo.size() > 0;
    }

    public UserInfo getLoginUserInfo() {
        List<UserInfo> userInfo = daoSession.getUserInfoDao().loadAll();
        if (userInfo != null && userInfo.size() > 0) {
            UserInfo user = userInfo.get(0);
            // Loads the roles into the entity before returning it
            user.getRoles();
            return user;
        }
        return null;
    }

    /**
     * Gson returns null for a null string, so a missing preference gives null. Malformed JSON
     * throws, which is caught and logged, and null is returned.
     */
    public CooperationManagerLoginAuth getCooperationManagerLoginAuth() {
        String cooperationInfo = DataSPUtils.getInstance().getString("cooperationInfo");
        Gson gson = new Gson();
        try {
            return gson.fromJson(cooperationInfo, CooperationManagerLoginAuth.class);
        } catch (Exception exc) {
            Log.e("LoginServ", "getCooperationManagerLoginAuth error --- " + exc.getMessage());
        }
        return null;
    }

    public void clearUserData() {
        daoSession.getUserInfoDao().deleteAll();
        daoSession.getAuthTokenDao().deleteAll();
        daoSession.getUserRoleDao().deleteAll();

        DataSPUtils.getInstance().remove("cooperationInfo", true);
    }

    /**
     * The clear runs first so that old tokens, users and roles do not remain. Each role's user id
     * comes from Long.valueOf(userInfo.getUserId()), so "1024" becomes 1024, while a non-numeric
     * id throws NumberFormatException after the old data has already been cleared and the new
     * token inserted.
     */
    public void saveLoginInfo(AuthToken authToken, UserInfo userInfo, String cooperationInfo, List<UserRole> roles) {
        clearUserData();
        daoSession.getAuthTokenDao().insert(authToken);
        if (roles != null && roles.size() > 0) {
            for (UserRole role : roles) {
                role.setUserid(Long.valueOf(userInfo.getUserId()));
            }

            daoSession.getUserRoleDao().insertInTx(roles);
        }
        // If the user has no kid, it falls back to the numeric form of userId.
        if (userInfo.getKid() == null) {
            userInfo.setKid(Long.valueOf(userInfo.getUserId()));
        }
        daoSession.getUserInfoDao().insert(userInfo);
        DataSPUtils.getInstance().put("cooperationInfo", cooperationInfo);
        // Runs last so that TokenCache holds the same token and user id that were just stored.
        refreshToken(authToken, userInfo.getUserId());
    }

    /**
     * Copies the new token values onto the stored row and does nothing when no token is stored. It
     * does not call TokenCache.
     */
    public void refreshToken(RefreshTokenVo tokenVo) {
        AuthToken token = getLoginAuthInfo();
        if (token == null) {
            return;
        }
        token.setToken(tokenVo.getToken());
        token.setRefreshToken(tokenVo.getRefreshToken());
        token.setExpireAt(tokenVo.getExpireAt());
        token.setFrozen(tokenVo.isFrozen());
        token.setRefreshTokenFlag(tokenVo.isRefreshTokenFlag());
        token.setRefreshExpireAt(tokenVo.getRefreshExpireAt());
        daoSession.getAuthTokenDao().update(token);
    }

    /**
     * Loads the persisted token into TokenCache. Does nothing when no token or no user is stored.
     */
    public void initTokenIfNecessary() {
        AuthToken authToken = getLoginAuthInfo();
        UserInfo userInfo = getLoginUserInfo();
        if (authToken == null || userInfo == null) {
            return;
        }
        refreshToken(authToken, userInfo.getUserId());
    }

    /**
     * Wraps the token and refresh token in an HttpHeader, attaches the user id, and passes the
     * header to TokenCache.
     */
    private void refreshToken(AuthToken auth, String userId) {
        HttpHeader header = new HttpHeader(auth.getToken(), auth.getRefreshToken());
        header.setUserId(userId);
        TokenCache.Companion.refreshToken(header);
    }

}
