/*
 * Submits the downprocess form to baseLink's ajaxm.php as multipart data with the referer header,
 * awaits the reply as LanzouData2 and passes it to listener. baseLink is joined directly to the
 * file name, so it needs a trailing slash.
 */
package com.evmeria.libs.parse

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

@Suppress("BlockingMethodInNonBlockingContext")
/**
 * 提交 downprocess 表单到 ajaxm.php，并把解析出的结果回调给 listener
 */
internal suspend fun CoroutineScope.ajaxInfo(baseLink: String, referer: String, websignkey: String, ajaxdata: String, ispostdowns: String, listener: (LanzouData2) -> Unit) {
    // There is no catch here, so a failed request or parse propagates to the caller and listener
    // is not invoked.
    listener.invoke(
        Post<LanzouData2>("${baseLink}ajaxm.php") {
            setHeader("referer", referer)
            val body = partBody.setType(MultipartBody.FORM)
                .addFormDataPart("action", "downprocess")
                .addFormDataPart("ves", "1")
                .addFormDataPart("websign", "")
                .addFormDataPart("websignkey", websignkey)
                .addFormDataPart("signs", ajaxdata)
                .addFormDataPart("sign", ispostdowns)
                .build()
            setBody(body)
        }.await()
    )
}
