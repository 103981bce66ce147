/*
 * Wraps Lanzou link parsing, redirect lookup, ajax info requests and file upload in coroutine
 * scopes started by scopeNet, and defines serializable response models whose defaults let missing
 * JSON fields decode as empty strings or lists. Each wrapper starts its scope immediately and
 * hands results to the caller's listener callback; all but parse return the scope, so callers can
 * cancel the request.
 */
package com.evmeria.libs.parse

import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNet
import java.io.File
import kotlinx.serialization.Serializable

object LanzouParse {

    @Serializable
    data class LanzouUpload(
        val zt: String = "",
        val text: ArrayList<LanzouData> = ArrayList(),
    )

    @Serializable
    data class LanzouFile(
        val zt: String = "",
        val info: LanzouFileData,
        val text: ArrayList<LanzouData> = ArrayList(),
    )

    @Serializable
    data class LanzouData(
        val downs: String = "",
        val f_id: String = "",
        val icon: String = "",
        val id: String = "",
        val is_newd: String = "",
        val name: String = "",
        val name_all: String = "",
        val onof: String = "",
        val size: String = "",
        val time: String = "",
    )

    @Serializable
    data class LanzouFileData(
        val downs: String = "",
        val f_id: String = "",
        val is_newd: String = "",
        val name: String = "",
        val name_all: String = "",
        val onof: String = "",
        val size: String = "",
        val pwd: String = "",
        val taoc: String = "",
    )

    fun parse(link: String, password: String?, listener: (Int, String) -> Unit) {
        try {
            val mLink = link.replace("/tp/", "/")
            val data = mLink.split("/")
            // scheme + "//" + host + "/"
            val baseLink = data[0].plus("//").plus(data[2]) + "/"
            scopeNet {
                parseLanzouLinks(mLink, listener, password, baseLink, data, link)
            }
        } catch (e: Exception) {
            listener(200, "")
        }
    }

    /**
     * Takes the referer first but passes the path first to the package-level function, so the two
     * must not be swapped.
     */
    internal fun getRedirectUrl(referer: String, path: String, listener: (String) -> Unit): NetCoroutineScope {
        return scopeNet {
            com.evmeria.libs.parse.getRedirectUrl(path, referer, listener)
        }
    }

    internal fun ajaxInfo(
        baseLink: String,
        referer: String,
        ajaxdata: String,
        ispostdowns: String,
        websignkey: String,
        listener: (LanzouData2) -> Unit
    ): NetCoroutineScope {
        // Passes websignkey ahead of ajaxdata and ispostdowns, an order different from this
        // method's own parameters.
        return scopeNet {
            ajaxInfo(baseLink, referer, websignkey, ajaxdata, ispostdowns, listener)
        }
    }

    internal fun ajaxInfoPassword(
        baseLink: String,
        referer: String,
        password: String,
        ispostdowns: String,
        listener: (LanzouData2) -> Unit
    ): NetCoroutineScope {
        return scopeNet {
            ajaxInfoPassword(baseLink, listener, referer, password, ispostdowns)
        }
    }

    fun uploadFile(
        cookie: String,
        lanzouUserId: String,
        file: File,
        name: String,
        folderId: Int,
        listener: (String, String) -> Unit
    ): NetCoroutineScope {
        return scopeNet {
            uploadFileBody(listener, cookie, lanzouUserId, folderId, name, file)
        }
    }
}
