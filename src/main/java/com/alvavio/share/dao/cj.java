/*
 * Plain record of seven values: an id, a username, cjandroidid, a type string, cjvalue, an int
 * status code and a user id. Each is read and written through unchecked accessors.
 */
package com.alvavio.share.dao;

public class cj {

    private String id;
    private String username;
    private String cjandroidid;
    private String type;
    private String cjvalue;
    /**
     * statutecode is a primitive int, so it reads 0 until set; every String field reads null until
     * set, and the setters accept null or empty values.
     */
    private int statutecode;
    private String userid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCjandroidid() {
        return cjandroidid;
    }

    public void setCjandroidid(String cjandroidid) {
        this.cjandroidid = cjandroidid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCjvalue() {
        return cjvalue;
    }

    public void setCjvalue(String cjvalue) {
        this.cjvalue = cjvalue;
    }

    public int getStatutecode() {
        return statutecode;
    }

    public void setStatutecode(int statutecode) {
        this.statutecode = statutecode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


}
