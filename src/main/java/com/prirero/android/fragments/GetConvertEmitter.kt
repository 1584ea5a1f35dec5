/*
 * Performs a GET through ApiClient.read, with params sent as headers and flag controlling cache
 * use, then converts the response string to the referenced type and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class GetConvertEmitter(
    private val remover: ApiClient,
    private val text: String,
    private val params: Map<*, *>,
    private val flag: Boolean,
    private val reference: TypeReference<*>,
) {
    suspend fun emitConverted(write: FlowCollector<Any?>) {
        // The cast fails if read returns null or anything other than a String.
        val str = remover.read("GET", text, headers = params, useCache = flag) as String
        val mapper = ApiClient.objectMapper()
        val result = mapper.convertValue(str, reference)
        write.emit(result)
    }
}
