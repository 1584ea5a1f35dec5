package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Parses each incoming JSON string with the shared mapper and forwards the result downstream.
class SessionsNavWriteCollector<T>(private val collector: FlowCollector<T>, private val read: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON throws here, and the exception ends collection of the upstream flow.
        val record = ApiClient.objectMapper().readValue(value, read)
        collector.emit(record)
    }
}
