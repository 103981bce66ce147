/*
 * Sends the same ajaxm.php downprocess request as ajaxInfo, but the form carries the password as p
 * plus the sign, with no websign fields.
 */
package com.evmeria.libs.parse

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

@Suppress("BlockingMethodInNonBlockingContext")
/**
 * 带密码提交 downprocess 表单到 ajaxm.php，出错时回调一个空的 LanzouData2
 */
internal suspend fun CoroutineScope.ajaxInfoPassword(baseLink: String, listener: (LanzouData2) -> Unit, referer: String, password: String, ispostdowns: String) = try {
    listener.invoke(
        Post<LanzouData2>("${baseLink}ajaxm.php") {
            setHeader("referer", referer)
            val body = partBody.setType(MultipartBody.FORM)
                .addFormDataPart("action", "downprocess")
                .addFormDataPart("p", password)
                .addFormDataPart("sign", ispostdowns)
                .build()
            setBody(body)
        }.await()
    )
} catch (e: Exception) {
    // A failed request or unparsable reply still reaches listener once, with a LanzouData2 built
    // from its no-argument constructor, so callers must check its fields.
    listener.invoke(LanzouData2())
}
