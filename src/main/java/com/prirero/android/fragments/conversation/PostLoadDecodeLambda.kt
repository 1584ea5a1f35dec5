/*
 * Emits one value: the response of a POST through the given ApiClient, cast to String and
 * converted to the target type with the shared object mapper.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class PostLoadDecodeLambda(private val key: ApiClient, private val path: String, private val params: Map<String, Any?>, private val headers: Map<String, Any?>, private val flag: Boolean, private val reference: TypeReference<*>) {
    suspend operator fun invoke(it: FlowCollector<Any?>) {
        // A failure of the request or the conversion is not caught here, so it goes on to the
        // flow's collector.
        it.emit(
            ApiClient.objectMapper().convertValue(
                key.request("POST", path, params, headers, flag) as String,
                reference,
            ),
        )
    }
}
