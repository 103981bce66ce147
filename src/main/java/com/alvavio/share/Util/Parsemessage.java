/*
 * ParseRoute.uploadfile delivers an upload's url and pw here on the main thread.
 */
package com.alvavio.share.Util;

public interface Parsemessage {
    void message(String url, String pw);
}
