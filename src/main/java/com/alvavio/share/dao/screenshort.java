/*
 * Stores one uri as a plain string, not as an android Uri.
 */
package com.alvavio.share.dao;

public class screenshort {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
