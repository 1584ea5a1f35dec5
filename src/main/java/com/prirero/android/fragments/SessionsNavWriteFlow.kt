/*
 * Turns a flow of JSON strings into a flow of lists of maps, decoding each string as it is
 * collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavWriteFlow(
    private val write: Flow<String>,
    private val read: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // A string that fails to parse throws out of collect and ends the stream.
        write.collect(SessionsNavWriteCollector(collector, read))
    }
}
