/*
 * Holds a token string, a login type int, a refresh-token expiry as a long and an expiry Date,
 * each through plain accessors.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class sign123data {
    private String token;
    /**
     * refresh_token_expire_time is a long that defaults to 0. Nothing here converts it to the
     * expire Date or compares the two, and getExpire returns the stored Date object itself.
     */
    private long refresh_token_expire_time ;
    private Date expire ;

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

    private int login_type ;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
