package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import shared.RemoteApi

class ConversationNavRemoteLoad(
    private val key: ApiClient,
    private val path: String,
    private val query: Map<String, Any>,
    private val flag: Boolean,
    private val reference: TypeReference<*>,
) {
    /**
     * Sends one GET request and emits exactly one value: the response, converted to the given type
     * with the shared mapper.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // a GET has no body: the query goes as the request's headers, like RequestLoader's params
        val response: String? = key.request("GET", path, null, query, flag)
        val mapped = RemoteApi.mapper()
            .convertValue(response, reference)
        collector.emit(mapped)
    }
}
