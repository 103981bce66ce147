// Stand-in for drake Net (not served here): the exception a request throws when the server does not answer 2xx.
package com.drake.net.exception

import okhttp3.Response

class NetException(val response: Response, message: String?, cause: Throwable? = null) : Exception(message, cause)
