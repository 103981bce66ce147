/*
 * Uploads a local file into a cloud-disk folder in two POST steps and reports the result to
 * listener as a (path, password) pair. The first request sends the file as a multipart form with
 * task "1". If it succeeds, a second request with task "22" fetches the file's share settings.
 * Each failure path calls listener with two empty strings.
 */
package com.evmeria.libs.parse

import com.drake.net.Post
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun CoroutineScope.uploadFileBody(
    listener: (String, String) -> Unit,
    cookie: String,
    lanzouUserId: String,
    folderId: Int,
    name: String,
    file: File
) {
    try {
        ///文件上传
        val upload = Post<LanzouParse.LanzouUpload>("https://up.woozooo.com/fileup.php") {
            setHeader("Cookie", cookie)
            setHeader(
                "referer",
                "https://pc.woozooo.com/mydisk.php?item=files&action=index&u=$lanzouUserId"
            )
            setBody(
                partBody
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("task", "1")
                    .addFormDataPart("ve", "2")
                    .addFormDataPart("folder_id_bb_n", folderId.toString())
                    .addFormDataPart(
                        "upload_file", name, file.asRequestBody(
                            "application/vnd.android.package-archive"
                                .toMediaType()
                        )
                    )
                    .build()
            )
        }.await().also { file.delete() }
        // By this point the local file has already been deleted, whatever zt says; any zt other
        // than "1" counts as failure.
        if (upload.zt != "1") {
            listener.invoke("", "")
            return
        }
        // Only the first entry is used; an empty list throws, and the catch turns that into an
        // empty callback.
        val data = upload.text[0]
        // Both values must be non-blank because they are joined into the reported path.
        if (data.f_id.isNotBlank() && data.is_newd.isNotBlank()) {
            val file = Post<LanzouParse.LanzouFile>("https://up.woozooo.com/doupload.php") {
                setHeader("Cookie", cookie)
                setHeader(
                    "referer",
                    "https://pc.woozooo.com/mydisk.php?item=files&action=index&u=$lanzouUserId"
                )
                // This request sends the numeric id, not f_id, to look up the share settings.
                setBody(
                    partBody
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("task", "22")
                        .addFormDataPart(
                            "file_id",
                            data.id.toString()
                        )
                        .build()
                )
            }.await()
            if (file.zt == "1") {
                // For example, is_newd "abc" and f_id "i1" give "abc/i1"; the password is passed
                // only when onof is "1", and a null pwd becomes "".
                listener.invoke(
                    data.is_newd + "/" + data.f_id,
                    if (file.info.onof != "1") "" else file.info.pwd ?: ""
                )
            } else
                listener.invoke("", "")

        } else
            listener.invoke("", "")
    } catch (e: Exception) {
        // Network, parsing and indexing errors all end here with the empty pair.
        listener.invoke("", "")
    }
}
