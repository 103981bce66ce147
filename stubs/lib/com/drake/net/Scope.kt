// Stand-in for drake Net (not served here): a coroutine scope on the main thread whose failures go to the
// NetErrorHandler that NetConfig was given. The block runs in a supervisor scope, so a failed request that the
// block catches around await() does not cancel the rest of the block.
package com.drake.net.scope

import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.CoroutineContext

class NetCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main +
        CoroutineExceptionHandler { _, e -> NetConfig.errorHandler?.onError(e) }

    fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope = apply {
        (this as CoroutineScope).launch { supervisorScope(block) }
    }
}
