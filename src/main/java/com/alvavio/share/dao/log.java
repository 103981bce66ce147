/*
 * Groups four strings, userid, username, ac and logvalue, each with its own accessor pair; no
 * field is checked or derived, so any combination, including all null, can be held.
 */
package com.alvavio.share.dao;

public class log {
    private String userid;
    private String username;
    private String ac;
    private String logvalue;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getLogvalue() {
        return logvalue;
    }

    public void setLogvalue(String logvalue) {
        this.logvalue = logvalue;
    }
}
