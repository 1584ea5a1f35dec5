package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import common.Requester
import kotlinx.coroutines.flow.FlowCollector

/** Runs a GET request and emits its response converted to the type of [reference]. */
class BlocksListLoadFlow7<T>(
	private val requester: Requester,
	private val url: String,
	private val headers: Map<String, String>,
	private val flag: Boolean,
	private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<T>) {
		// A request failure is not caught here; it reaches the collector and nothing is emitted.
		val firstNetworkInfo = requester.request("GET", url, headers = headers, flag = flag)
		// Uses the Requester's mapper rather than ObjectMapperFactory, so conversion follows that
		// mapper's configuration.
		val result: T = Requester.objectMapper().convertValue(firstNetworkInfo, reference)
		collector.emit(result)
	}
}
