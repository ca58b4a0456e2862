/*
 * Holds one tab_auth_token row as plain nullable fields. AuthTokenDao builds it with the
 * seven-argument constructor or fills it through the setters, and saves it from the getters.
 */
package com.valdaren.database.entity;

/**
 * Stored login token. LoginServ keeps at most one row and reads it as the current session's
 * token. localid is the local row key.
 */
public class AuthToken {

    /**
     * Null until the first insert; AuthTokenDao then sets it to the row id, and a non-null value
     * is what makes hasKey true.
     */
    private Long localid;
    private String token;
    private String refreshToken;
    private Long expireAt;
    /**
     * Boxed Booleans, so a NULL column reads back as null, which is distinct from false.
     */
    private Boolean frozen;
    private Boolean refreshTokenFlag;
    private Long refreshExpireAt;

    /**
     * Argument order matches the table's column order, which AuthTokenDao.readEntity relies on
     * when it passes the cursor values.
     */
    public AuthToken(Long localid, String token, String refreshToken, Long expireAt,
            Boolean frozen, Boolean refreshTokenFlag, Long refreshExpireAt) {
        this.localid = localid;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expireAt = expireAt;
        this.frozen = frozen;
        this.refreshTokenFlag = refreshTokenFlag;
        this.refreshExpireAt = refreshExpireAt;
    }

    /**
     * Empty constructor for code that fills the fields through the setters.
     */
    public AuthToken() {
    }

    public Long getLocalid() {
        return this.localid;
    }

    public void setLocalid(Long localid) {
        this.localid = localid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getExpireAt() {
        return this.expireAt;
    }

    public void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }

    public Boolean getFrozen() {
        return this.frozen;
    }

    public void setFrozen(Boolean frozen) {
        this.frozen = frozen;
    }

    public Boolean getRefreshTokenFlag() {
        return this.refreshTokenFlag;
    }

    public void setRefreshTokenFlag(Boolean refreshTokenFlag) {
        this.refreshTokenFlag = refreshTokenFlag;
    }

    public Long getRefreshExpireAt() {
        return this.refreshExpireAt;
    }

    public void setRefreshExpireAt(Long refreshExpireAt) {
        this.refreshExpireAt = refreshExpireAt;
    }

}
