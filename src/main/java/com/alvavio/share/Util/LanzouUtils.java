/*
 * Holds one eagerly created instance, reachable only through getInstance because the constructor
 * is private.
 */
package com.alvavio.share.Util;

public class LanzouUtils {
    private static final LanzouUtils instance = new LanzouUtils();

    private LanzouUtils() {

    }

    public static LanzouUtils getInstance() {
        return instance;
    }


}
