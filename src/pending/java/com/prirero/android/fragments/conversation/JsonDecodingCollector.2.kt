/*
 * Parses each incoming JSON string with ApiClient's object mapper into the referenced type and
 * forwards the result. A parse error throws out of emit and ends the collection.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T : Any>(private val collector : FlowCollector<T>, private val reference : TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(result)
    }
}
