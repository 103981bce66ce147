package com.alvavio.share.Util

import android.os.Handler
import android.os.Looper
import com.evmeria.libs.parse.LanzouParse
import com.evmeria.libs.parse.Pan123Parse
import java.io.File

/**
 * Java entry to the Kotlin parsers. Results are posted to the main thread, since the callers show
 * Toasts and start activities from them. State 100 carries the direct link; anything else is a
 * failure.
 */
object ParseRoute {
    private val main get() = Handler(Looper.getMainLooper())

    fun lanzou(url: String, pwd: String?, listener: ParseState) {
        LanzouParse.parse(url, pwd) { code, link -> main.post { listener.state(code, link) } }
    }

    fun pan123(url: String, pwd: String?, listener: ParseState) {
        Pan123Parse.parse(url, pwd) { code, link -> main.post { listener.state(code, link) } }
    }

    fun uploadfile(cookie: String, userId: String, file: File, name: String, folderId: Int, listener: Parsemessage) {
        LanzouParse.uploadFile(cookie, userId, file, name, folderId) { url, pw -> main.post { listener.message(url, pw) } }
    }

    fun Route(url: String, pwd: String?, listener: RouteListener) {
        val state = ParseState { code, link -> if (code == 100) listener.onSuccess(link) else listener.onFailed() }
        when {
            url.contains("lanzou") -> lanzou(url, pwd, state)
            url.contains("123pan") -> pan123(url, pwd, state)
            else -> listener.onFailed()
        }
    }
}
