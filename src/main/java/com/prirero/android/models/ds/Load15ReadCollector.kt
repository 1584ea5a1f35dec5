/*
 * Parses each upstream value, expected to be a JSON String, into typeRef's type with the shared
 * mapper and re-emits it downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class Load15ReadCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>):
	FlowCollector<Any> {

	override suspend fun emit(value: Any) {
		val tmp = ApiClient.Companion.objectMapper().readValue(value as String, typeRef)
		collector.emit(tmp)
	}
}
