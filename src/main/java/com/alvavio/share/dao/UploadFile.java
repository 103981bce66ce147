/*
 * Bundles a file id, an MD5 string, a file name and a Runnable for one upload. The constructor
 * fills all four, and this class never runs the Runnable itself.
 */
package com.alvavio.share.dao;

public class UploadFile {
    /**
     * All four fields are public, so callers can read or replace them directly without going
     * through the setters.
     */
    public String fileFileId ;
    public String fileMD5 ;
    public Runnable uploadRunnable ;
    public String getFileFileId() {
        return fileFileId;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getFileName() {
        return fileName;
    }

    public Runnable getUploadRunnable() {
        return uploadRunnable;
    }

    public String fileName ;

    public UploadFile(String fileFileId , String fileMD5 , Runnable uploadRunnable , String fileName) {
        this.fileFileId = fileFileId ;
        this.fileMD5 = fileMD5 ;
        this.uploadRunnable = uploadRunnable ;
        this.fileName = fileName ;
    }

    public void setFileFileId(String fileFileId) {
        this.fileFileId = fileFileId;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploadRunnable(Runnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }
}
