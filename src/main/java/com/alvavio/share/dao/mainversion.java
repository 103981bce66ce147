/*
 * Holds one version record: naming, uri and binding strings, an int version code, a password and
 * update log, two Dates, user-related strings and an int status code. Each field is reached only
 * through its getter and setter, which pass the value through without checks.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class mainversion {
    private String id ;
    private String versionname ;
    private String uri;
    /**
     * versioncode and statuscode are primitive ints that read 0 until set, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int versioncode ;
    private String password;
    private String bindpname ;
    private String versiontype ;
    private String bindid ;
    private String updatelog ;
    /**
     * uper here is lower-case, unlike the Uper field in main and mainreturn. The accessor names
     * getUper/setUper are the same in all three classes, so the bean property name matches even
     * though the field names differ.
     */
    private String uper ;
    /**
     * The two Date fields are stored by reference, so a caller that changes a returned Date
     * changes this record too.
     */
    private Date createdtime ;
    private Date updatedtime ;
    private String upuser ;
    private String writeuser ;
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

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    /**
     * getPassword returns the stored String unchanged, and nothing in this class alters it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBindpname() {
        return bindpname;
    }

    public void setBindpname(String bindpname) {
        this.bindpname = bindpname;
    }

    public String getVersiontype() {
        return versiontype;
    }

    public void setVersiontype(String versiontype) {
        this.versiontype = versiontype;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public void setUpdatelog(String updatelog) {
        this.updatelog = updatelog;
    }

    public String getUper() {
        return uper;
    }

    public void setUper(String uper) {
        this.uper = uper;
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
