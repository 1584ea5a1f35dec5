/*
 * Runs a POST through the given ApiClient with the stored endpoint, body, headers and cache flag,
 * in that order, and emits nothing.
 */
package com.prirero.android.models.ds

import o.ApiClient
import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class Load12Action(
	private val key: ApiClient,
	private val endpoint: String,
	private val bodyWithRequiredParams: Map<*, *>,
	private val additionalHeaders: Map<*, *>,
	private val cache: Boolean,
) {
	// Sends the request without emitting anything; failures are only logged.
	suspend operator fun invoke(collector: FlowCollector<Any>) {
		// Any Exception from the request stops here, so the calling flow continues after a
		// failure.
		try {
			key.request<Any>("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
		} catch (e: Exception) {
			ErrorLogger.log(e)
		}
	}
}
