/*
 * Serializable model of a JSON response whose nested data holds the download URL; missing data
 * decodes as empty.
 */
package com.evmeria.libs.parse

import kotlinx.serialization.Serializable

// {"code":200,"data":{"DownloadURL":"..."},"message":"ok"}
@Serializable
data class Url123(
    val code: Int,
    val data: Data = Data(),
    val message: String
) {
    /**
     * An absent DownloadURL key decodes as an empty string.
     */
    @Serializable
    data class Data(
        val DownloadURL: String = ""
    )
}
