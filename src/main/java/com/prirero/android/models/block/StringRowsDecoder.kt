/*
 * Decodes each emitted string as JSON into row blocks with ApiClient's shared mapper and forwards
 * the list to the wrapped collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Collector that decodes each emitted string into rows
 */
class StringRowsDecoder<T>(private val collector: FlowCollector<List<ListRowBlockInfo>?>, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not strings throw ClassCastException.
        val v = value as String
        val rowList = ApiClient.objectMapper().readValue(v, typeRef)
        collector.emit(rowList)
    }
}
