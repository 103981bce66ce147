/*
 * Keeps the context passed to init and sets up the Net HTTP client once at startup with no proxy,
 * 60-second timeouts, SerializationConverter for conversion and an error handler whose methods do
 * nothing.
 */
package com.evmeria.libs.init

import android.content.Context
import android.view.View
import com.evmeria.libs.utils.SerializationConverter
import com.drake.net.NetConfig
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setErrorHandler
import java.net.Proxy
import java.util.concurrent.TimeUnit

class AppShareLibs {
    companion object {
        /**
         * Stays null until init runs; init overwrites it on every call.
         */
        var context: Context? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context
            NetConfig.initialize(context = context) {
                // OkHttp's callTimeout bounds the whole call, so connect, write and read together
                // cannot exceed 60 seconds.
                proxy(Proxy.NO_PROXY)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build()
                setConverter(SerializationConverter())
                // Network errors are swallowed silently
                setErrorHandler(object : NetErrorHandler {
                    override fun onError(e: Throwable) {
                    }

                    override fun onStateError(e: Throwable, view: View) {
                    }

                })
            }
        }
    }

}
