/*
 * Posts a request through the ApiClient and emits the response to the collector after the shared
 * mapper converts it into typeRef's type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class Load14Action(
	private val key: ApiClient,
	private val endpoint: String,
	private val bodyWithRequiredParams: Map<*, *>,
	private val additionalHeaders: Map<*, *>,
	private val cache: Boolean,
	private val typeRef: TypeReference<Any>,

	) {
	suspend operator fun invoke(collector: FlowCollector<Any>) {
		// Errors are not caught here, so a failed request reaches the collecting flow.
		val result = key.request<Any>(
			"POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache
		)
		val tmp = ApiClient.Companion.objectMapper().convertValue(result as String, typeRef)
		collector.emit(tmp)
	}
}
