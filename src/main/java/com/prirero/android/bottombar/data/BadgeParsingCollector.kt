package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Parses each JSON string into [T] and passes it on to [collector].
 */
class BadgeParsingCollector<T> (
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
): FlowCollector<String> {
    /**
     * Malformed JSON makes readValue throw, which ends the upstream collection, so later strings
     * are never parsed.
     */
    override suspend fun emit(value: String) {
        val typedValue: T = ApiClient.objectMapper().readValue(value, typeRef)

        collector.emit(typedValue)
    }
}
