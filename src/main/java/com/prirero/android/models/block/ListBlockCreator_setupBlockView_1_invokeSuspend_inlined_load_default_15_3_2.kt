/*
 * Decodes each received string as JSON into T through the shared object mapper and the type
 * reference, then emits the result. A decoding exception propagates out of emit, and nothing is
 * forwarded.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_3_2<T> (
    private val `$receiver`: FlowCollector<T>,
    private val `$inlined`: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val _emissionOfT = value
        val _parsedT = ApiClient.Companion.objectMapper().readValue<T>(_emissionOfT, `$inlined`)
        `$receiver`.emit(_parsedT)
    }
}
