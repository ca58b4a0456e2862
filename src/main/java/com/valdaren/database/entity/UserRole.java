package com.valdaren.database.entity;

/**
 * One role of the logged-in user. userid holds the kid of the UserInfo row it belongs to;
 * UserInfo.getRoles() loads the rows by it.
 */
public class UserRole {

    private Long localid;
    private Long userid;
    private String role;

    public UserRole(Long localid, Long userid, String role) {
        this.localid = localid;
        this.userid = userid;
        this.role = role;
    }

    public UserRole() {
    }

    public Long getLocalid() {
        return this.localid;
    }

    public void setLocalid(Long localid) {
        this.localid = localid;
    }

    public Long getUserid() {
        return this.userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
