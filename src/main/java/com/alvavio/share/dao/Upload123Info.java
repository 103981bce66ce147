/*
 * Describes one stored file entry through its identity and naming fields, size and content
 * details, two timestamps, several boolean flags, and int markers for status, parent, category and
 * alerts. Each value goes in and out through a setter and getter that check nothing. The Date
 * values are kept as references, not copies.
 */
package com.alvavio.share.dao;

import java.util.Date;

public class Upload123Info {
    private int FileId ;
    private String FileName ;
    private int Type ;
    /**
     * Size is an int, so it holds values up to 2147483647; an unset size, like the other int
     * fields, reads 0.
     */
    private int Size ;
    private String ContentType ;
    private String S3KeyFlag ;
    /**
     * Both dates are stored by reference: the setter keeps the caller's Date object and the getter
     * returns that same object. Changing it from either side changes this entry.
     */
    private Date CreateAt ;
    private Date UpdateAt ;
    private boolean Hidden ;
    private String Etag ;
    private int Status ;
    private int ParentFileId ;
    private int Category ;
    /**
     * PunishFlag, Category, Status and AbnormalAlert are bare ints with no range check, so any int
     * value is accepted and returned as is.
     */
    private int PunishFlag ;
    private String ParentName ;
    private int AbnormalAlert ;
    private String DownloadUrl ;
    private boolean Trashed ;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getS3KeyFlag() {
        return S3KeyFlag;
    }

    public void setS3KeyFlag(String s3KeyFlag) {
        S3KeyFlag = s3KeyFlag;
    }

    public Date getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(Date createAt) {
        CreateAt = createAt;
    }

    public Date getUpdateAt() {
        return UpdateAt;
    }

    public void setUpdateAt(Date updateAt) {
        UpdateAt = updateAt;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public String getEtag() {
        return Etag;
    }

    public void setEtag(String etag) {
        Etag = etag;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getParentFileId() {
        return ParentFileId;
    }

    public void setParentFileId(int parentFileId) {
        ParentFileId = parentFileId;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getPunishFlag() {
        return PunishFlag;
    }

    public void setPunishFlag(int punishFlag) {
        PunishFlag = punishFlag;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    /**
     * These download URL accessors are declared out of field order, and their position has no
     * effect on behaviour.
     */
    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public int getAbnormalAlert() {
        return AbnormalAlert;
    }

    public void setAbnormalAlert(int abnormalAlert) {
        AbnormalAlert = abnormalAlert;
    }

    public boolean isTrashed() {
        return Trashed;
    }

    public void setTrashed(boolean trashed) {
        Trashed = trashed;
    }
}
