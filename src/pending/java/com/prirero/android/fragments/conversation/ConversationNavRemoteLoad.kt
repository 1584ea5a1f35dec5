package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import shared.RemoteApi

class ConversationNavRemoteLoad(
    private val key: RemoteApi,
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
        // the third argument of the request keeps its default value
        val response: String = key.request("GET", path, query = query, flag = flag)
        val mapped = RemoteApi.mapper()
            .convertValue(response, reference)
        collector.emit(mapped)
    }
}
