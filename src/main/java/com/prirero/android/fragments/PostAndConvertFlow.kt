/*
 * Issues a single POST request through the given ApiClient, converts the returned object to the
 * referenced type with the shared object mapper, and emits it once to the supplied collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class PostAndConvertFlow<T>(
        private val client: ApiClient,
        private val url: String,
        private val headers: Map<String, Any?>,
        private val params: Map<String, Any?>,
        private val flag: Boolean,
        private val reference: TypeReference<T>) {

    // Sends the POST request and emits the response converted to the referenced type
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val response = client.sendRequest("POST", url, headers, params, flag)
        // convertValue remaps an already-built object instead of parsing text. If the shape does
        // not match, it throws before the emit.
        val value: T = ApiClient.objectMapper().convertValue(response, reference)
        collector.emit(value)
    }
}
