/*
 * Pairs a data string with an int msgcode; msgcode reads 0 and data null until set.
 */
package com.alvavio.share.dao;

public class ListReturn {
    private String data;
    private int msgcode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }
}
