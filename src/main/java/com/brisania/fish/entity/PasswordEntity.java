/*
 * Mutable holder of a numeric user id and two password strings, set and read through plain
 * accessors with no checks.
 */
package com.brisania.fish.entity;

/**
 * Password change request: the user, the old password and the new one.
 */
public class PasswordEntity {
    /**
     * 0 until setUid runs, since a long has no null.
     */
    private long uid;
    private String oldPassword;
    private String password;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
