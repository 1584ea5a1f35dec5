/*
 * Performs a GET request only for its side effect: the response is discarded and the collector
 * never receives a value.
 */
package com.prirero.android.fragments

import common.ErrorLogger
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Runs a GET request without emitting anything; failures are only logged. */
class BlocksListLoadRequest5(
	private val requester: ApiClient,
	private val url: String,
	private val headers: Map<String, String>,
	private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		try {
			requester.request("GET", url, additionalHeaders = headers, cache = flag)
		} catch (err: Exception) {
			// After a logged failure the block returns normally, so the flow completes empty
			// instead of failing.
			ErrorLogger.log(err)
		}
	}
}
