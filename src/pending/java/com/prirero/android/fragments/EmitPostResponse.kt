package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import core.SessionDataSource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T> FlowCollector<T>.emitPostResponse(
        source: SessionDataSource,
        path: String,
        data: Map<*, *>,
        headers: Map<*, *> = emptyMap<Any, Any>(),
        isInternal: Boolean = false,
        ref: TypeReference<T> = jacksonTypeRef()
) {
    // The cast throws ClassCastException, and nothing is emitted, when the request returns
    // anything but a String.
    val response = source.request("POST", path, data, headers, isInternal) as String
    emit(SessionDataSource.mapper().convertValue<T>(response, ref))
}
