// Stand-in for drake Net (not served here): the members that com.evmeria.libs calls, doing their work with
// OkHttp and coroutines. Requests run on Dispatchers.IO; a String result is the body text, any other type goes
// through the configured NetConverter. A reply other than 2xx throws NetException.
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.exception.NetException
import com.drake.net.interfaces.NetErrorHandler
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object NetConfig {
    var host = ""
    var app: Context? = null
    var okHttpClient = OkHttpClient()
    var converter: NetConverter? = null
    var errorHandler: NetErrorHandler? = null

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        app = context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}

open class UrlRequest(path: String) {
    protected val url = (if (path.startsWith("http")) path else NetConfig.host + path).toHttpUrl().newBuilder()
    protected val request = Request.Builder()

    fun setHeader(name: String, value: String) {
        request.header(name, value)
    }

    fun param(name: String, value: String?) {
        if (value != null) url.addQueryParameter(name, value)
    }

    fun param(name: String, value: Number?) {
        param(name, value?.toString())
    }

    open fun build(): Request = request.url(url.build()).build()

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(type: Type): T = NetConfig.okHttpClient.newCall(build()).execute().use { response ->
        if (!response.isSuccessful) throw NetException(response, "${response.code} ${response.request.url}")
        if (type == String::class.java) response.body!!.string() as T else NetConfig.converter!!.onConvert<T>(type, response) as T
    }
}

class BodyRequest(path: String) : UrlRequest(path) {
    val partBody = MultipartBody.Builder()
    private var body: RequestBody? = null

    fun setBody(body: RequestBody) {
        this.body = body
    }

    fun json(vararg pairs: Pair<String, Any?>) {
        body = JSONObject(pairs.toMap()).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /**
     * In this stub, param on a POST goes into the URL query, and a request with neither setBody
     * nor json fails on body!!. In drake Net, BodyRequest.param fills the form body, which is sent
     * when no other body is set.
     */
    override fun build(): Request = request.url(url.build()).post(body!!).build()
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CoroutineScope.Get(path: String, noinline block: UrlRequest.() -> Unit = {}): Deferred<T> {
    val type = typeOf<T>().javaType
    return async(Dispatchers.IO) { UrlRequest(path).apply(block).execute<T>(type) }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CoroutineScope.Post(path: String, noinline block: BodyRequest.() -> Unit = {}): Deferred<T> {
    val type = typeOf<T>().javaType
    return async(Dispatchers.IO) { BodyRequest(path).apply(block).execute<T>(type) }
}
