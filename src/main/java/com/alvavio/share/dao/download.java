/*
 * Holds three strings, bindid, userid and usrename, each read and written through its own getter
 * and setter, and null until set.
 */
package com.alvavio.share.dao;

public class download {
    private String bindid;
    private String userid;
    private String usrename;

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsrename() {
        return usrename;
    }

    public void setUsrename(String usrename) {
        this.usrename = usrename;
    }
}
