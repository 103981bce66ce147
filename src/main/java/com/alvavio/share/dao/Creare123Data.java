/*
 * Holds a share's numeric id, a key string and three separate file-id list strings, each passed
 * through a plain getter and setter with no checks or parsing.
 */
package com.alvavio.share.dao;

public class Creare123Data {
    /**
     * ShareId is a primitive int, so an instance never given a value reports 0 rather than null;
     * each list is one String that nothing here splits, and an unset list is null.
     */
    private int ShareId ;
    private String DenyFileIdList;
    private String CheckFileIdList;
    private String AllowFileIdList;
    private String ShareKey;

    public int getShareId() {
        return ShareId;
    }

    public void setShareId(int shareId) {
        ShareId = shareId;
    }

    public String getDenyFileIdList() {
        return DenyFileIdList;
    }

    public void setDenyFileIdList(String denyFileIdList) {
        DenyFileIdList = denyFileIdList;
    }

    public String getCheckFileIdList() {
        return CheckFileIdList;
    }

    public void setCheckFileIdList(String checkFileIdList) {
        CheckFileIdList = checkFileIdList;
    }

    public String getAllowFileIdList() {
        return AllowFileIdList;
    }

    public void setAllowFileIdList(String allowFileIdList) {
        AllowFileIdList = allowFileIdList;
    }

    public String getShareKey() {
        return ShareKey;
    }

    public void setShareKey(String shareKey) {
        ShareKey = shareKey;
    }
}
