/*
 * Pairs a key string with a links string; both are stored and returned unchanged and default to
 * null.
 */
package com.alvavio.share.dao;

public class imgData {
    private String key;
    private String links;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

}
