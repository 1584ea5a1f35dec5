/*
 * Decodes each received JSON string into T with the shared object mapper and forwards the result.
 * A parse error is thrown from emit.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class JsonDecodingCollector<T>(
	private val collector: FlowCollector<T>,
	private val typeRef: TypeReference<T>
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
	}
}
