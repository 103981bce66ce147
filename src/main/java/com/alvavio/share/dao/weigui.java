/*
 * Holds one record of five string fields, two int fields and a creation Date, each with a plain
 * getter and setter and no validation.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class weigui {
    private String id;
    private String adduser;
    private String bindid;
    /**
     * type and wg are primitive, so unset values read 0 rather than null.
     */
    private int type;
    private String username;
    private int wg;
    private String wgvalue;
    /**
     * The getter returns and the setter keeps the very Date instance passed, so a caller mutating
     * it changes this record's time too.
     */
    private Date createdtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdduser() {
        return adduser;
    }

    public void setAdduser(String adduser) {
        this.adduser = adduser;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWg() {
        return wg;
    }

    public void setWg(int wg) {
        this.wg = wg;
    }

    public String getWgvalue() {
        return wgvalue;
    }

    public void setWgvalue(String wgvalue) {
        this.wgvalue = wgvalue;
    }

    public Date getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(Date createdtime) {
        this.createdtime = createdtime;
    }
}
