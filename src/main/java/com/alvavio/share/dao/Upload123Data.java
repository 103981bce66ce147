/*
 * Groups the values tied to one upload: endpoint and credential strings with an expiration string,
 * key and bucket names, a numeric file id, a reuse flag, and strings for info, an upload id and a
 * download URL. Every setter stores its argument as given and every getter returns it unchanged,
 * with no validation. A null or empty value therefore passes straight through.
 */
package com.alvavio.share.dao;

public class Upload123Data {
    private String EndPoint ;
    private String AccessKeyId ;
    private String SecretAccessKey ;
    private String SessionToken ;
    /**
     * Expiration is kept as a String; nothing in this class parses it or compares it with the
     * current time.
     */
    private String Expiration ;
    private String Key ;
    private String Bucket ;
    /**
     * FileId is a primitive int and Reuse a primitive boolean, so an unset instance reports 0 and
     * false.
     */
    private int FileId ;
    private boolean Reuse ;
    private String Info ;
    private String UploadId ;
    private String DownloadUrl ;

    public String getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(String endPoint) {
        EndPoint = endPoint;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getSecretAccessKey() {
        return SecretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        SecretAccessKey = secretAccessKey;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }

    public boolean isReuse() {
        return Reuse;
    }

    public void setReuse(boolean reuse) {
        Reuse = reuse;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getUploadId() {
        return UploadId;
    }

    public void setUploadId(String uploadId) {
        UploadId = uploadId;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }
}
