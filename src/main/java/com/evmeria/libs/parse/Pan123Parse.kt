/*
 * Resolves a 123pan share link into a download link and reports it through a callback. parse lists
 * the share's root folder inside a network coroutine scope and takes the first entry. It uses that
 * entry's download URL, or asks the download-info endpoint for one and Base64-decodes it. The
 * listener gets code 100 with the link on success, or code 200 with an empty string or the
 * original URL otherwise.
 */
package com.evmeria.libs.parse

import android.util.Base64
import android.util.Log
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.NetException
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNet

object Pan123Parse {

    fun parse(url: String, pwd: String?, listener: (Int, String) -> Unit) {
        // The share key is the last path segment, so ".../s/abc-123" gives "abc-123", and a
        // trailing slash gives an empty key.
        val shareKey = url.split("/").last()
        scopeNet {
            try {
                val data = Get<ParseData123>("https://www.123pan.com/b/api/share/get") {
                    param("limit", 100)
                    param("next", 1)
                    param("OrderBy", "share_id")
                    param("orderDirection", "desc")
                    param("shareKey", shareKey)
                    param("SharePwd", pwd)
                    param("ParentFileId", 0)
                    param("Page", 1)
                }.await()
                Log.e("parse: ", data.toString())
                // A nonzero code or an empty listing returns the untouched share URL with code
                // 200.
                if (data.code == 0 && data.data.infoList.isNotEmpty()) {
                    val info = data.data.infoList[0]
                    val fileName = info.fileName
                    if (!info.downloadUrl.isNullOrBlank()) {
                        // A ready download URL skips the download-info request, and the file name
                        // is appended as an extra query argument.
                        get123RealLink(info.downloadUrl + "&filename=" + fileName, listener)
                        return@scopeNet
                    }
                    // Only network errors are caught here; other exceptions reach the outer catch,
                    // which also reports code 200 with an empty string.
                    try {
                        val url123 = Post<Url123>("https://www.123pan.com/b/api/share/download/info") {
                            json(
                                "Etag" to info.etag,
                                "FileID" to info.fileId,
                                "S3keyFlag" to info.s3KeyFlag,
                                "ShareKey" to shareKey,
                                "Size" to info.size
                            )
                        }.await()
                        Log.e("parse: ", url123.toString())
                        if (url123.data.DownloadURL.isNotBlank()) {
                            // The link is Base64 encoded in the "params" query argument
                            val temp = Base64.decode(
                                url123.data.DownloadURL.split("?")[1]
                                    .replace("params=", ""),
                                Base64.DEFAULT
                            ).decodeToString()
                            get123RealLink(temp, listener)
                        } else {
                            listener(200, "")
                        }
                    } catch (e: NetException) {
                        Log.e("parse: ", e.cause.toString())
                        listener(200, "")
                    }
                } else {
                    listener(200, url)
                }

            } catch (e: Exception) {
                listener(200, "")
            }
        }
    }

    /**
     * Sends code 100 with the link from a new network scope instead of calling the listener
     * directly.
     */
    private fun get123RealLink(link: String, listener: (Int, String) -> Unit): NetCoroutineScope {
        return scopeNet {
            listener(100, link)
        }
    }
}
