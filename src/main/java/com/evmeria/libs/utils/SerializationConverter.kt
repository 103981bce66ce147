package com.evmeria.libs.utils

import com.drake.net.convert.NetConverter
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response

/**
 * Net converter: String gets the body text, any other type is decoded with kotlinx.serialization,
 * skipping keys the class does not declare.
 */
class SerializationConverter : NetConverter {
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val body = response.body?.string() ?: return null
        if (succeed == String::class.java) return body as R
        return json.decodeFromString(serializer(succeed), body) as R
    }
}
