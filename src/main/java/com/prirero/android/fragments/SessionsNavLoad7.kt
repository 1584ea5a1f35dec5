package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Performs a GET request and emits the response converted to the given type
 */
internal class SessionsNavLoad7(
    private val key: ApiClient,
    private val write: String,
    private val map: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<out Any>
){

    /**
     * Failures from the request or the type conversion reach the caller; on success exactly one
     * value is emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        key.read("GET", write, null, map, flag).let {
            // The response is converted from an already-read value rather than parsed from text.
            collector.emit(ApiClient.objectMapper().convertValue(it, reference))
        }
    }
}
