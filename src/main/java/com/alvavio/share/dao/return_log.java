/*
 * Pairs an int msgcode with a msg string; msgcode reads 0 until set.
 */
package com.alvavio.share.dao;

public class return_log {
    private int msgcode;
    private String msg;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
