/*
 * Sits between a raw flow and a typed collector, parsing each emitted JSON string with the shared
 * mapper before forwarding it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class Load11Collector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>): FlowCollector<Any>{

	override suspend fun emit(value: Any) {
		// A value that is not a String throws ClassCastException before any parsing happens.
		val tmp = ApiClient.Companion.objectMapper().readValue(value as String, typeRef)
		collector.emit(tmp)
	}
}
