// Stand-in for drake Net (not served here): scopeNet starts a block in a NetCoroutineScope.
package com.drake.net.utils

import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope

fun scopeNet(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope = NetCoroutineScope().launch(block)
