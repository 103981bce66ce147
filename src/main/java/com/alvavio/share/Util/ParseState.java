/*
 * Takes a parser's status code and link; ParseRoute.Route treats only 100 as success.
 */
package com.alvavio.share.Util;

public interface ParseState {
    void state(int code, String link);
}
