/*
 * Carries one paged result: a Next string, an int count, two flags and an info-list string, all
 * stored and returned unchanged.
 */
package com.alvavio.share.dao;

public class Get123Data {
    private String Next ;
    private int Len ;
    private boolean IsFirst ;
    private boolean Expired ;
    private String InfoList ;

    public String getNext() {
        return Next;
    }

    public void setNext(String next) {
        Next = next;
    }

    public int getLen() {
        return Len;
    }

    public void setLen(int len) {
        Len = len;
    }

    /**
     * The accessor pair isFirst/setFirst names the bean property first, not IsFirst, and the
     * boolean reads false until set.
     */
    public boolean isFirst() {
        return IsFirst;
    }

    public void setFirst(boolean first) {
        IsFirst = first;
    }

    public boolean isExpired() {
        return Expired;
    }

    public void setExpired(boolean expired) {
        Expired = expired;
    }

    public String getInfoList() {
        return InfoList;
    }

    public void setInfoList(String infoList) {
        InfoList = infoList;
    }
}
