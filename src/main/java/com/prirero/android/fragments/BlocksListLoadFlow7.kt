package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Runs a GET request and emits its response converted to the type of [reference]. */
class BlocksListLoadFlow7<T>(
	private val requester: ApiClient,
	private val url: String,
	private val headers: Map<String, String>,
	private val flag: Boolean,
	private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<T>) {
		// A request failure is not caught here; it reaches the collector and nothing is emitted.
		val firstNetworkInfo = requester.request("GET", url, additionalHeaders = headers, cache = flag)
		// Uses the ApiClient's mapper rather than ObjectMapperFactory, so conversion follows that
		// mapper's configuration.
		val result: T = ApiClient.objectMapper().convertValue(firstNetworkInfo, reference)
		collector.emit(result)
	}
}
