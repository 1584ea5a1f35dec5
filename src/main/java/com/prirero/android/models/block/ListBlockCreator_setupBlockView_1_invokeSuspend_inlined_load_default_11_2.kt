/*
 * Parses each incoming string as JSON with the shared object mapper, using the type reference to
 * keep the generic type T, and forwards the result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_11_2<T> (
    private val `$receiver`: FlowCollector<T>,
    private val `$inlined`: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val _emissionOfT = value as String
        @Suppress("BlockingMethodInNonBlockingContext")
        val _parsedT = ApiClient.Companion.objectMapper().readValue<T>(_emissionOfT, `$inlined`)
        // If parsing throws, the exception leaves emit before this call, so nothing is forwarded
        // for that string.
        `$receiver`.emit(_parsedT)
    }
}
