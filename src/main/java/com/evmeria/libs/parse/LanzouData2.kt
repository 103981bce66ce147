package com.evmeria.libs.parse

import kotlinx.serialization.Serializable

// {"zt":1,"dom":"...","url":"...","inf":""}
@Serializable
data class LanzouData2(
    val dom: String = "",
    val inf: String = "",
    val url: String = "",
    val zt: Int = 0
)
