// Stand-in for drake Net (not served here): its converter, error handler, exception and scope types.
package com.drake.net.convert

import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?
}
