/*
 * Passes on only the "response" value of each upstream reply that is a map; any other item is
 * dropped.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [AppScriptsExecutor.executeAppScriptFlow]'s last step: each reply's "response", when it has one. */
class `AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { reply ->
            val response = (reply as? Map<*, *>)?.get("response")
            // A reply without a "response" key, or with it null, emits nothing, so the flow can
            // end empty.
            if (response != null) collector.emit(response)
        }
    }
}
