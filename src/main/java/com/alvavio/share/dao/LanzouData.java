/*
 * Bundles a cookie, user_id and an int folder_id, the same three values ParseRoute.uploadfile
 * takes; folder_id is primitive, so it reads 0 when never set.
 */
package com.alvavio.share.dao;

public class LanzouData {
    private String cookie;
    private String user_id;
    private int folder_id;

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(int folder_id) {
        this.folder_id = folder_id;
    }
}
