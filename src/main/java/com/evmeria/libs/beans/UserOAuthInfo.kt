/*
 * Kotlinx-serializable user record; every field defaults to an empty string.
 */
package com.evmeria.libs.beans

import kotlinx.serialization.Serializable

@Serializable
data class UserOAuthInfo(
    var id: String = "",
    var name: String = "",
    var avatar: String = ""
)
