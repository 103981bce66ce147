package com.alvavio.share.dao;

import java.util.Date;

public class pan123prefs {
    private String username;
    private String password;
    private String token;
    private Date expire;
    private int login_type;
    private long refresh_token_expire_time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getExpire() {
        return expire;
    }

    public void setExpire(Date expire) {
        this.expire = expire;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public long getRefresh_token_expire_time() {
        return refresh_token_expire_time;
    }

    public void setRefresh_token_expire_time(long refresh_token_expire_time) {
        this.refresh_token_expire_time = refresh_token_expire_time;
    }
}
