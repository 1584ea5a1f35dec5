package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventSource

/**
 * Unlike requestQuietly, a failed request or conversion is thrown to whoever collects this flow.
 */
internal suspend fun <T> FlowCollector<T>.emitParsedResponse(
    source: EventSource,
    url: String,
    headers: Map<String, Any>,
    unlogged: Boolean,
    reference: TypeReference<T>
) = emit(EventSource.mapper().convertValue(source.request("GET", url, headers = headers, unlogged = unlogged), reference))
