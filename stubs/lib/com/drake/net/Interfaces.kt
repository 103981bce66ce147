// Stand-in for drake Net (not served here): the error handler that NetConfig is given.
package com.drake.net.interfaces

import android.view.View

interface NetErrorHandler {
    fun onError(e: Throwable)

    fun onStateError(e: Throwable, view: View)
}
