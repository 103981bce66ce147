/*
 * A bean whose single data string is stored and returned as given.
 */
package com.alvavio.share.dao;

public class Upload123 {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
