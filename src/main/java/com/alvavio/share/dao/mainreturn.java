/*
 * Holds a combined record: the same item fields as main except the show flag, two extra ints named
 * download and itemtype, and a group of version fields such as id, name, code, uri, password, bind
 * values and update log. The fields are declared in three places in the class body, but Java
 * treats them as one set, so declaration order does not affect the accessors. Every accessor
 * stores or returns its value unchanged, with no checks.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class mainreturn {
    private String id ;
    private String introduction ;
    private String type ;
    private String title ;
    /**
     * createdtime and updatedtime are kept by reference, so a Date passed to a setter or returned
     * by a getter is shared with this object.
     */
    private Date createdtime ;
    private Date updatedtime ;
    private String upuser ;
    private String writeuser ;
    private String Uper ;
    private String pname ;
    private String iconuri ;
    private String screenshort ;
    private String android_id ;
    private String user_id ;
    /**
     * statuscode, download, itemtype and version_code are primitive ints, so each reads 0 until
     * its setter is called; the String fields read null.
     */
    private int statuscode ;

    private int download ;

    /**
     * getItemtype and setItemtype sit above the itemtype field they use; Java lets an instance
     * method reference a field declared later in the class.
     */
    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    private int itemtype ;
    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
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

    public int getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public String getScreenshort() {
        return screenshort;
    }

    public void setScreenshort(String screenshort) {
        this.screenshort = screenshort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconuri() {
        return iconuri;
    }

    public void setIconuri(String iconuri) {
        this.iconuri = iconuri;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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



    /**
     * The version accessors use underscore names such as version_id and version_name, while
     * mainversion names the matching values versionname and versioncode without underscores. A
     * copy that pairs properties by name would therefore not link the two classes' version values.
     */
    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBind_pname() {
        return bind_pname;
    }

    public void setBind_pname(String bind_pname) {
        this.bind_pname = bind_pname;
    }

    public String getVersion_type() {
        return version_type;
    }

    public void setVersion_type(String version_type) {
        this.version_type = version_type;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }


    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    private String version_id ;
    private String version_name ;
    private String uri ;
    private int version_code ;
    /**
     * password is held as a plain String and returned as is by getPassword, and nothing here
     * transforms it.
     */
    private String password ;
    private String bind_pname ;
    private String version_type ;
    private String bind_id ;
    /**
     * update_log is a single String, with no length limit applied in this class.
     */
    private String update_log ;
}
