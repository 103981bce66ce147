/*
 * ParseRoute.Route calls onSuccess with the link for code 100, otherwise onFailed.
 */
package com.alvavio.share.Util;

public interface RouteListener {
    void onFailed();

    void onSuccess(String str);
}
