/*
 * Keeps filesize as text, unparsed; it is null until set.
 */
package com.alvavio.share.dao;

public class LanzouApi {
    private String filesize;

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
