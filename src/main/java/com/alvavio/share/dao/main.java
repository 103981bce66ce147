/*
 * Holds one item record: text fields describing the item and the users tied to it, two Dates, a
 * show flag and an int status code. Each field has a getter and setter that store and return the
 * value unchanged. There is no validation, and no defaulting beyond Java's own zero, false and
 * null.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class main {
    private String id ;
    private String introduction ;
    private String type ;
    private String title ;
    /**
     * The Date fields keep the caller's object itself, and the getters return that same instance,
     * so mutating it elsewhere alters this record.
     */
    private Date createdtime ;
    private Date updatedtime ;
    private String upuser ;
    private String writeuser ;
    /**
     * Uper is capitalized while its accessors are getUper/setUper, so the bean property is uper;
     * code that matches by field name sees Uper instead.
     */
    private String Uper ;
    private String pname ;
    private String iconuri ;
    private String screenshort ;
    /**
     * show is a primitive boolean read through isShow, so it defaults to false; statuscode
     * likewise defaults to 0.
     */
    private boolean show ;
    private String android_id ;
    private String user_id ;
    private int statuscode ;

    public int getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getScreenshort() {
        return screenshort;
    }

    public void setScreenshort(String screenshort) {
        this.screenshort = screenshort;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getIconuri() {
        return iconuri;
    }

    public void setIconuri(String iconuri) {
        this.iconuri = iconuri;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getUper() {
        return Uper;
    }

    public void setUper(String uper) {
        Uper = uper;
    }

    public String getUpuser() {
        return upuser;
    }

    public void setUpuser(String upuser) {
        this.upuser = upuser;
    }

    public String getWriteuser() {
        return writeuser;
    }

    public void setWriteuser(String writeuser) {
        this.writeuser = writeuser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(Date createdtime) {
        this.createdtime = createdtime;
    }

    public Date getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(Date updatedtime) {
        this.updatedtime = updatedtime;
    }
}
