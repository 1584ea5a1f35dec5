/*
 * Decodes each incoming string with the shared mapper into the referenced type and passes the
 * result downstream; a parse failure propagates out of emit.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventSource

internal class JsonDecodingCollector<T>(
        private val collector: FlowCollector<T?>,
        private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(EventSource.mapper().readValue(value, reference))
}
