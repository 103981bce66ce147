/*
 * Stores one url string, returned exactly as it was set.
 */
package com.alvavio.share.dao;

public class links {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
