/*
 * Kotlinx.serialization models for a JSON reply with a code, a message and a data object holding a
 * list of file entries. Every property has a default, so a missing key decodes to that default
 * instead of failing.
 */
package com.evmeria.libs.parse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These three properties have no serial names, so the JSON keys must match them exactly: "code",
 * "data" and "message".
 */
@Serializable
data class ParseData123(
    var code: Int = 0,
    var data: Data = Data(),
    var message: String = ""
) {

    @Serializable
    data class Data(
        @SerialName("Expired")
        var expired: Boolean = false,
        @SerialName("InfoList")
        var infoList: List<Info> = listOf(),
        @SerialName("IsFirst")
        var isFirst: Boolean = false,
        @SerialName("Len")
        var len: Int = 0,
        @SerialName("Next")
        var next: String = ""
    ) {
        /**
         * Size, FileId and ParentFileId decode as Int, so a JSON number outside the Int range
         * makes decoding throw.
         */
        @Serializable
        data class Info(
            @SerialName("Category")
            var category: Int = 0,
            @SerialName("ContentType")
            var contentType: String = "",
            @SerialName("CreateAt")
            var createAt: String = "",
            @SerialName("DownloadUrl")
            var downloadUrl: String = "",
            @SerialName("Etag")
            var etag: String = "",
            @SerialName("FileId")
            var fileId: Int = 0,
            @SerialName("FileName")
            var fileName: String = "",
            @SerialName("ParentFileId")
            var parentFileId: Int = 0,
            @SerialName("PunishFlag")
            var punishFlag: Int = 0,
            @SerialName("S3KeyFlag")
            var s3KeyFlag: String = "",
            @SerialName("Size")
            var size: Int = 0,
            @SerialName("Status")
            var status: Int = 0,
            @SerialName("Type")
            var type: Int = 0,
            @SerialName("UpdateAt")
            var updateAt: String = ""
        )
    }
}
